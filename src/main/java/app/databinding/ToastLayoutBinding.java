/*
 * Binds toast_layout, whose root is itself the only view: a TextView that serves as both rootView
 * and toastText. bind only rejects null and casts, with no child lookup, so any non-TextView root
 * throws ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;

public final class ToastLayoutBinding {
  private final TextView rootView;

  public final TextView toastText;

  private ToastLayoutBinding(TextView rootView) {
    this.rootView = rootView;
    this.toastText = rootView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static ToastLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent for its layout params; it is added only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToastLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ToastLayoutBinding((TextView) rootView);
  }
}
