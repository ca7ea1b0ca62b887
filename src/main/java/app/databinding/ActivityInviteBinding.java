/*
 * Turns the activity_invite layout into typed view references. inflate builds the tree with no
 * parent and passes it to bind. bind looks up five required children by id and either returns a
 * binding holding all of them or throws naming the first one absent. layoutMain and getRoot return
 * the same root LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityInviteBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final TextView tvInviteCode;
  public final TextView tvCouponInfo;
  public final TextView btnCopy;
  public final TextView btnShare;
  public final TextView btnInputCode;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityInviteBinding(LinearLayout rootView, TextView tvInviteCode, TextView tvCouponInfo,
      TextView btnCopy, TextView btnShare, TextView btnInputCode) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.tvInviteCode = tvInviteCode;
    this.tvCouponInfo = tvCouponInfo;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.btnInputCode = btnInputCode;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInviteBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_invite, null, false));
  }

  public static ActivityInviteBinding bind(View rootView) {
    int id;
    // id keeps the last id tried, so breaking out of this labeled block leaves the missing view's
    // id for the message below.
    missingId: {
      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_info;
      TextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnInputCode;
      TextView btnInputCode = ViewBindings.findChildViewById(rootView, id);
      if (btnInputCode == null) {
        break missingId;
      }

      return new ActivityInviteBinding((LinearLayout) rootView, tvInviteCode, tvCouponInfo, btnCopy,
          btnShare, btnInputCode);
    }
    // Example: if tv_invite_code is found but tv_coupon_info is absent, id still equals
    // R.id.tv_coupon_info, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
