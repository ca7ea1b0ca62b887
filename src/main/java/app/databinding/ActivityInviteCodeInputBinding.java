/*
 * Gives typed access to the activity_invite_code_input layout. inflate creates the tree
 * unattached, and bind fetches the back button, code field, error text and submit button in that
 * order, failing on the first one absent. Unlike the other bindings here, it has no layoutMain
 * alias, so the root is reached only through getRoot.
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

public final class ActivityInviteCodeInputBinding {
  private final LinearLayout rootView;

  public final ImageView btnBack;
  public final EditText etInviteCode;
  public final TextView tvError;
  public final TextView btnSubmit;

  private ActivityInviteCodeInputBinding(LinearLayout rootView, ImageView btnBack,
      EditText etInviteCode, TextView tvError, TextView btnSubmit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etInviteCode = etInviteCode;
    this.tvError = tvError;
    this.btnSubmit = btnSubmit;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInviteCodeInputBinding inflate(LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the returned root is detached and the
    // caller must add it, for example with setContentView.
    return bind(inflater.inflate(R.layout.activity_invite_code_input, null, false));
  }

  public static ActivityInviteCodeInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      // findChildViewById is generic, so assigning to EditText inserts a cast. A view with this id
      // but of another class would fail with ClassCastException rather than the missing-id error.
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ActivityInviteCodeInputBinding((LinearLayout) rootView, btnBack, etInviteCode,
          tvError, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
