/*
 * Binds the label_layout resource: a root LinearLayout with one TextView found by R.id.labelView.
 * inflate delegates to bind after optional attachment. bind throws NullPointerException with the
 * id's resource name when the label is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class LabelLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  private LabelLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. parent, when given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The root is cast only after the label is found; a non-LinearLayout root throws
      // ClassCastException here.
      return new LabelLayoutBinding((LinearLayout) rootView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
