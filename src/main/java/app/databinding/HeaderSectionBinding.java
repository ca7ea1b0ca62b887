/*
 * Wraps an existing LinearLayout header root and performs no child lookups. bind is the only
 * factory; it throws NullPointerException for a null view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import kr.co.solvinor.hitai2.R;

public final class HeaderSectionBinding {
  private final LinearLayout rootView;

  private HeaderSectionBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderSectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HeaderSectionBinding((LinearLayout) rootView);
  }
}
