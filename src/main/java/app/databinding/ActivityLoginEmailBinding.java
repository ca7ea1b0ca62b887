/*
 * Binds the activity_login_email layout, exposing the email and password fields, the
 * password-visibility toggle and three text buttons. bind checks the six ids one at a time and
 * stops at the first absent view, so the error names a single id even when several are missing.
 * Only a complete set reaches the constructor, and layoutMain is simply the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityLoginEmailBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final EditText editEmail;
  public final EditText editPassword;
  public final ImageView btnPasswordVisible;
  public final TextView btnLogin;
  public final TextView btnFindId;
  public final TextView btnFindPassword;

  /**
   * The three trailing TextView parameters share a type, so swapping two arguments compiles but
   * would attach, say, btnLogin to the find-id view. Keep this order matched with the call in
   * bind.
   */
  private ActivityLoginEmailBinding(LinearLayout rootView, EditText editEmail,
      EditText editPassword, ImageView btnPasswordVisible, TextView btnLogin, TextView btnFindId,
      TextView btnFindPassword) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.btnPasswordVisible = btnPasswordVisible;
    this.btnLogin = btnLogin;
    this.btnFindId = btnFindId;
    this.btnFindPassword = btnFindPassword;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginEmailBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_login_email, null, false));
  }

  public static ActivityLoginEmailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.btn_password_visible;
      // The toggle is required just like the text fields, so a layout without it fails binding
      // even though the email and password views exist.
      ImageView btnPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordVisible == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_find_id;
      TextView btnFindId = ViewBindings.findChildViewById(rootView, id);
      if (btnFindId == null) {
        break missingId;
      }

      id = R.id.btn_find_password;
      TextView btnFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPassword == null) {
        break missingId;
      }

      // All references are final, so a binding never switches to another tree. Binding a new root
      // means calling bind again.
      return new ActivityLoginEmailBinding((LinearLayout) rootView, editEmail, editPassword,
          btnPasswordVisible, btnLogin, btnFindId, btnFindPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
