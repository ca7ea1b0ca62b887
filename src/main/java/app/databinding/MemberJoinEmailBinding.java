/*
 * Holds typed references to the views of the member_join_email layout and exposes the root
 * LinearLayout both through getRoot() and as layoutMain. inflate always creates the tree without a
 * parent, leaving attachment and layout params to the caller, and then calls bind. bind resolves
 * thirteen children one by one in a fixed order and returns a binding only when all of them are
 * present. The first absent id is turned into a resource name and thrown in a
 * NullPointerException, so a partly bound object is never returned.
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

public final class MemberJoinEmailBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  public final LinearLayout layoutMain;
  public final EditText editEmailAddress;
  public final TextView textEmailError;
  public final TextView textSendSms;
  public final EditText editCertNumber;
  public final LinearLayout layoutPassword;
  public final EditText editPassword;
  public final ImageView buttonPasswordCheckToggle;
  public final TextView textPasswordError;
  public final LinearLayout layoutPasswordCheck;
  public final EditText editPasswordCheck;
  public final ImageView buttonPasswordToggle;
  public final TextView textPasswordCheckError;
  public final TextView buttonJoin;

  /**
   * Parameters are assigned by position, so the argument list in bind must follow this exact
   * order. Swapping two neighbouring EditText or TextView arguments would still compile but would
   * bind the wrong views.
   */
  private MemberJoinEmailBinding(LinearLayout rootView, EditText editEmailAddress,
      TextView textEmailError, TextView textSendSms, EditText editCertNumber,
      LinearLayout layoutPassword, EditText editPassword, ImageView buttonPasswordCheckToggle,
      TextView textPasswordError, LinearLayout layoutPasswordCheck, EditText editPasswordCheck,
      ImageView buttonPasswordToggle, TextView textPasswordCheckError, TextView buttonJoin) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.editEmailAddress = editEmailAddress;
    this.textEmailError = textEmailError;
    this.textSendSms = textSendSms;
    this.editCertNumber = editCertNumber;
    this.layoutPassword = layoutPassword;
    this.editPassword = editPassword;
    this.buttonPasswordCheckToggle = buttonPasswordCheckToggle;
    this.textPasswordError = textPasswordError;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.editPasswordCheck = editPasswordCheck;
    this.buttonPasswordToggle = buttonPasswordToggle;
    this.textPasswordCheckError = textPasswordCheckError;
    this.buttonJoin = buttonJoin;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MemberJoinEmailBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.member_join_email, null, false));
  }

  public static MemberJoinEmailBinding bind(View rootView) {
    int id;
    // For example, if edit_cert_number is missing, the three views found before it are dropped, id
    // still holds R.id.edit_cert_number, and the exception message ends with that id's resource
    // name.
    missingId: {
      id = R.id.edit_email_address;
      EditText editEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEmailAddress == null) {
        break missingId;
      }

      id = R.id.text_email_error;
      TextView textEmailError = ViewBindings.findChildViewById(rootView, id);
      if (textEmailError == null) {
        break missingId;
      }

      id = R.id.textSendSms;
      TextView textSendSms = ViewBindings.findChildViewById(rootView, id);
      if (textSendSms == null) {
        break missingId;
      }

      id = R.id.edit_cert_number;
      EditText editCertNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCertNumber == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.buttonPasswordCheckToggle;
      ImageView buttonPasswordCheckToggle = ViewBindings.findChildViewById(rootView, id);
      if (buttonPasswordCheckToggle == null) {
        break missingId;
      }

      id = R.id.text_password_error;
      TextView textPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordError == null) {
        break missingId;
      }

      id = R.id.layout_password_check;
      LinearLayout layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }

      id = R.id.edit_password_check;
      EditText editPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordCheck == null) {
        break missingId;
      }

      id = R.id.buttonPasswordToggle;
      ImageView buttonPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (buttonPasswordToggle == null) {
        break missingId;
      }

      id = R.id.text_password_check_error;
      TextView textPasswordCheckError = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordCheckError == null) {
        break missingId;
      }

      id = R.id.buttonJoin;
      TextView buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, and only after
      // all thirteen lookups have succeeded.
      return new MemberJoinEmailBinding((LinearLayout) rootView, editEmailAddress, textEmailError,
          textSendSms, editCertNumber, layoutPassword, editPassword, buttonPasswordCheckToggle,
          textPasswordError, layoutPasswordCheck, editPasswordCheck, buttonPasswordToggle,
          textPasswordCheckError, buttonJoin);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It runs only on failure, so the successful path never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
