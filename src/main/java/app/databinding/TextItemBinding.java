/*
 * Wraps the text_item layout, whose root is itself the single TextView, so bind does no lookups
 * and only casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;

public final class TextItemBinding {
  public final TextView textView;

  private final TextView rootView;

  private TextItemBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextItemBinding bind(View rootView) {
    // Explicit null check, because casting null would succeed and let a null root through into the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    // rootView and textView hold the same object; a root that is not a TextView throws
    // ClassCastException at the cast above.
    return new TextItemBinding((TextView) rootView, textView);
  }
}
