/*
 * Binds the activity_member_join layout, holding three LinearLayouts: btnKakaoLogin,
 * btnGoogleLogin and btnEmailJoin. bind finds them in that order and throws on the first missing
 * id. The root must itself be a LinearLayout, which is also exposed as layoutMain.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityMemberJoinBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final LinearLayout btnKakaoLogin;
  public final LinearLayout btnGoogleLogin;
  public final LinearLayout btnEmailJoin;

  /**
   * All three button parameters are LinearLayouts, so position alone ties each one to the right
   * field. The order matches the lookups in bind.
   */
  private ActivityMemberJoinBinding(LinearLayout rootView, LinearLayout btnKakaoLogin,
      LinearLayout btnGoogleLogin, LinearLayout btnEmailJoin) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.btnKakaoLogin = btnKakaoLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnEmailJoin = btnEmailJoin;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMemberJoinBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_member_join, null, false));
  }

  public static ActivityMemberJoinBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnKakaoLogin;
      LinearLayout btnKakaoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnKakaoLogin == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      LinearLayout btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btnEmailJoin;
      LinearLayout btnEmailJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailJoin == null) {
        break missingId;
      }

      return new ActivityMemberJoinBinding((LinearLayout) rootView, btnKakaoLogin, btnGoogleLogin,
          btnEmailJoin);
    }
    // Only a break reaches here, because a successful run returns from inside the labeled block
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
