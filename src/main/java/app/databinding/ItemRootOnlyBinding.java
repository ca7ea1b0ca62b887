/*
 * Wraps R.layout.item_root_only, whose only bound view is its LinearLayout root. inflate creates
 * that root, and bind checks it for null and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kr.co.solvinor.hitai2.R;

public final class ItemRootOnlyBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemRootOnlyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRootOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_root_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRootOnlyBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so without this check a null root would pass the cast without
    // error and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRootOnlyBinding((LinearLayout) rootView);
  }
}
