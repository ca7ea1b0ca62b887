/*
 * Holds typed references to the SMS verification screen: phone and code EditTexts, a send-code
 * button, a confirm button and a layout named layoutHideForSocial. inflate builds the layout with
 * no parent. bind looks up each id in order and fails on the first one missing, so every field is
 * non-null in a returned instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityVerifySmsBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final EditText etPhone;
  /**
   * Field names differ from their ids: btnSendCode is looked up as v_m_btnCode and btnConfirm as
   * v_m_btnOK, so error messages show those id names.
   */
  public final TextView btnSendCode;
  public final EditText etAuthCode;
  /**
   * Held only as a reference; this class never changes its visibility.
   */
  public final LinearLayout layoutHideForSocial;
  public final TextView btnConfirm;

  private ActivityVerifySmsBinding(LinearLayout rootView, EditText etPhone, TextView btnSendCode,
      EditText etAuthCode, LinearLayout layoutHideForSocial, TextView btnConfirm) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.etPhone = etPhone;
    this.btnSendCode = btnSendCode;
    this.etAuthCode = etAuthCode;
    this.layoutHideForSocial = layoutHideForSocial;
    this.btnConfirm = btnConfirm;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller attaches getRoot() itself.
   */
  public static ActivityVerifySmsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_verify_sms, null, false));
  }

  /**
   * rootView must be a LinearLayout holding all five ids, or the cast or the missing-id path
   * throws.
   */
  public static ActivityVerifySmsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.v_m_btnCode;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.et_auth_code;
      EditText etAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (etAuthCode == null) {
        break missingId;
      }

      id = R.id.layout_hide_for_social;
      LinearLayout layoutHideForSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideForSocial == null) {
        break missingId;
      }

      id = R.id.v_m_btnOK;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ActivityVerifySmsBinding((LinearLayout) rootView, etPhone, btnSendCode, etAuthCode,
          layoutHideForSocial, btnConfirm);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
