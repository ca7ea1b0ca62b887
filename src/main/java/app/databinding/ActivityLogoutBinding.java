/*
 * Binds the activity_logout layout, whose only required child is the btn_close TextView. bind
 * returns a binding for a LinearLayout root that contains it and otherwise throws naming
 * btn_close.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityLogoutBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final TextView btnClose;

  private ActivityLogoutBinding(LinearLayout rootView, TextView btnClose) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.btnClose = btnClose;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLogoutBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_logout, null, false));
  }

  public static ActivityLogoutBinding bind(View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure here is the only way to reach the throw below, so the
      // message always ends with the btn_close resource name.
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new ActivityLogoutBinding((LinearLayout) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
