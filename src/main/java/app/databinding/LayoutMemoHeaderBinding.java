/*
 * Wraps the root of layout_memo_header, which binds no child views by id, so bind only checks the
 * root for null and casts it to LinearLayout. inflate creates the tree detached and adds it to
 * parent only when attachToParent is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kr.co.solvinor.hitai2.R;

public final class LayoutMemoHeaderBinding {
  private final LinearLayout rootView;

  private LayoutMemoHeaderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutMemoHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMemoHeaderBinding bind(View rootView) {
    // Rejects a null root up front, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutMemoHeaderBinding((LinearLayout) rootView);
  }
}
