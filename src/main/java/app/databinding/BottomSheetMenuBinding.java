/*
 * Gives typed access to the four TextViews of the bottom_sheet_menu layout. inflate creates the
 * view tree and passes it to bind, which looks the ids up in the order btnMenu1, btnMenu3,
 * btnMenu4, btnCancel and throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class BottomSheetMenuBinding {
  private final LinearLayout rootView;

  public final TextView btnMenu1;
  public final TextView btnMenu3;
  public final TextView btnMenu4;
  public final TextView btnCancel;

  private BottomSheetMenuBinding(LinearLayout rootView, TextView btnMenu1, TextView btnMenu3,
      TextView btnMenu4, TextView btnCancel) {
    this.rootView = rootView;
    this.btnMenu1 = btnMenu1;
    this.btnMenu3 = btnMenu3;
    this.btnMenu4 = btnMenu4;
    this.btnCancel = btnCancel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets false and addView is called afterwards, so the method returns the sheet's
   * own root even when attaching. parent must not be null if attachToParent is true.
   */
  public static BottomSheetMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetMenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnMenu1;
      TextView btnMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu1 == null) {
        break missingId;
      }

      id = R.id.btnMenu3;
      TextView btnMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu3 == null) {
        break missingId;
      }

      id = R.id.btnMenu4;
      TextView btnMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu4 == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new BottomSheetMenuBinding((LinearLayout) rootView, btnMenu1, btnMenu3, btnMenu4,
          btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
