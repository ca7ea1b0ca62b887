/*
 * Wraps the two_text layout: a LinearLayout root that also serves as contentLayout, plus two
 * labels found by id. bind requires rowTitleText and then rowValueText, and throws naming
 * whichever is missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class TwoTextBinding {
  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  private final LinearLayout rootView;

  private TwoTextBinding(LinearLayout rootView, LinearLayout contentLayout,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws after inflation.
    View root = inflater.inflate(R.layout.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoTextBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // No lookup for contentLayout; it is the root, so contentLayout and getRoot return the same
      // view.
      LinearLayout contentLayout = (LinearLayout) rootView;
      TextView titleText;
      id = R.id.rowTitleText;
      titleText = ViewBindings.findChildViewById(rootView, R.id.rowTitleText);
      if (titleText == null) {
        break missingId;
      }
      TextView subtitleText;
      // The value label is exposed as subtitleText, though its id is rowValueText.
      id = R.id.rowValueText;
      subtitleText = ViewBindings.findChildViewById(rootView, R.id.rowValueText);
      if (subtitleText == null) {
        break missingId;
      }
      return new TwoTextBinding((LinearLayout) rootView, contentLayout, titleText, subtitleText);
    }
    // If both labels are missing, the first break leaves id at R.id.rowTitleText, so only that one
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
