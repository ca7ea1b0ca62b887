/*
 * Binds the permission_notification layout, whose only required child is the button_close
 * TextView. inflate creates the tree with no parent. bind throws a NullPointerException naming
 * button_close when that view is absent, and otherwise casts the root to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class PermissionNotificationBinding {
  private final LinearLayout rootView;

  public final TextView buttonClose;

  private PermissionNotificationBinding(LinearLayout rootView, TextView buttonClose) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PermissionNotificationBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.permission_notification, null, false));
  }

  public static PermissionNotificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      return new PermissionNotificationBinding((LinearLayout) rootView, buttonClose);
    }
    // The id is converted to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
