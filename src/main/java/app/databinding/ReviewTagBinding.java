/*
 * Binds the review_tag layout: a LinearLayout root holding an icon ImageView and a TextView. bind
 * finds both and the private constructor fixes them, and a missing child makes bind throw instead
 * of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ReviewTagBinding {
  private final LinearLayout rootView;

  public final ImageView iconView;
  public final TextView textView;

  private ReviewTagBinding(LinearLayout rootView, ImageView iconView, TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReviewTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives parent-suited layout params. Attachment happens only
    // through addView below.
    View root = inflater.inflate(R.layout.review_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReviewTagBinding bind(View rootView) {
    int id;
    // id is assigned before each search so the error path can name whichever of the two views was
    // missing.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ReviewTagBinding((LinearLayout) rootView, iconView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
