/*
 * Binds the activity_login layout. bind searches the root for three LinearLayouts and two
 * TextViews by id, in the constructor's parameter order, and builds the binding only once all five
 * are found. Otherwise it throws a NullPointerException naming the first missing id. inflate is
 * just bind applied to a freshly inflated, unattached tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityLoginBinding {
  private final LinearLayout rootView;

  /**
   * Not a separate view: the constructor assigns it the same root object as rootView.
   */
  public final LinearLayout layoutMain;
  public final LinearLayout viewBtnKakaoLogin;
  public final LinearLayout viewBtnGoogleLogin;
  public final LinearLayout llBtnJoinEmail;
  public final TextView viewTextFindId;
  public final TextView viewTextJoin;

  private ActivityLoginBinding(LinearLayout rootView, LinearLayout viewBtnKakaoLogin,
      LinearLayout viewBtnGoogleLogin, LinearLayout llBtnJoinEmail, TextView viewTextFindId,
      TextView viewTextJoin) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.viewBtnKakaoLogin = viewBtnKakaoLogin;
    this.viewBtnGoogleLogin = viewBtnGoogleLogin;
    this.llBtnJoinEmail = llBtnJoinEmail;
    this.viewTextFindId = viewTextFindId;
    this.viewTextJoin = viewTextJoin;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_login, null, false));
  }

  public static ActivityLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.viewBtnKakaoLogin;
      // findChildViewById searches the root's children and their subtrees, not the root itself, so
      // an id placed on the root LinearLayout would be reported as missing.
      LinearLayout viewBtnKakaoLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnKakaoLogin == null) {
        break missingId;
      }

      id = R.id.viewBtnGoogleLogin;
      LinearLayout viewBtnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.llBtnJoinEmail;
      LinearLayout llBtnJoinEmail = ViewBindings.findChildViewById(rootView, id);
      if (llBtnJoinEmail == null) {
        break missingId;
      }

      id = R.id.viewTextFindId;
      TextView viewTextFindId = ViewBindings.findChildViewById(rootView, id);
      if (viewTextFindId == null) {
        break missingId;
      }

      id = R.id.viewTextJoin;
      TextView viewTextJoin = ViewBindings.findChildViewById(rootView, id);
      if (viewTextJoin == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityLoginBinding((LinearLayout) rootView, viewBtnKakaoLogin,
          viewBtnGoogleLogin, llBtnJoinEmail, viewTextFindId, viewTextJoin);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
