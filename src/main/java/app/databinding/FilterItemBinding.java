/*
 * Wraps filter_item, whose whole layout is a single TextView. There are no children to look up, so
 * bind only null-checks and casts the root, and label is that same TextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;

public final class FilterItemBinding {
  private final TextView rootView;

  public final TextView label;

  private FilterItemBinding(TextView rootView) {
    this.rootView = rootView;
    this.label = rootView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails here with ClassCastException.
    return new FilterItemBinding((TextView) rootView);
  }
}
