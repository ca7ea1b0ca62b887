/*
 * Wraps the root LinearLayout of the popup_sort layout. With no child views to resolve, bind is
 * reduced to a null check and a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kr.co.solvinor.hitai2.R;

public final class PopupSortBinding {
  private final LinearLayout rootView;

  private PopupSortBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupSortBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent. addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.popup_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSortBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PopupSortBinding((LinearLayout) rootView);
  }
}
