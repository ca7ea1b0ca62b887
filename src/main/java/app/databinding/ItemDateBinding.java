/*
 * Wraps item_date, a layout that is a single TextView. bind only null-checks and casts the root,
 * and dateButton is that same TextView, so it and getRoot() are interchangeable.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;

public final class ItemDateBinding {
  private final TextView rootView;

  public final TextView dateButton;

  private ItemDateBinding(TextView rootView) {
    this.rootView = rootView;
    this.dateButton = rootView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static ItemDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDateBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type than TextView fails here with ClassCastException.
    return new ItemDateBinding((TextView) rootView);
  }
}
