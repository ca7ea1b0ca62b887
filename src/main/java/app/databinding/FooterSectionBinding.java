/*
 * Wraps an existing LinearLayout section root with no child lookups. With no inflate method, the
 * caller must pass in a view that already exists; bind throws NullPointerException for null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import kr.co.solvinor.hitai2.R;

public final class FooterSectionBinding {
  private final LinearLayout rootView;

  private FooterSectionBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FooterSectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FooterSectionBinding((LinearLayout) rootView);
  }
}
