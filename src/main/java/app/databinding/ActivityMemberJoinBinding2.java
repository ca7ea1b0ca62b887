/*
 * Binds the activity_member_join2 layout, whose only required children are the join_button and
 * close_button TextViews. bind looks them up in that order and returns a binding only when both
 * exist; otherwise it throws naming the missing one. getRoot and layoutMain give the same root
 * LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityMemberJoinBinding2 {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final TextView joinButton;
  public final TextView closeButton;

  private ActivityMemberJoinBinding2(LinearLayout rootView, TextView joinButton,
      TextView closeButton) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.joinButton = joinButton;
    this.closeButton = closeButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMemberJoinBinding2 inflate(LayoutInflater inflater) {
    // The inflated tree goes straight to bind, so a layout missing either button fails at inflate
    // time rather than on first use of a field.
    return bind(inflater.inflate(R.layout.activity_member_join2, null, false));
  }

  public static ActivityMemberJoinBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ActivityMemberJoinBinding2((LinearLayout) rootView, joinButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
