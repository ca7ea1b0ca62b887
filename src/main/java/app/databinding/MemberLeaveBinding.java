/*
 * Binds the member_leave layout by resolving nine required children under the root LinearLayout,
 * which is also exposed as layoutMain. inflate creates the tree without a parent and passes it
 * straight to bind. Each lookup sets id before searching, so a missing child ends the labeled
 * block with id pointing at it. The code after the block converts that id to a name and throws.
 * The constructor is reached only when every lookup returned a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class MemberLeaveBinding {
  private final LinearLayout rootView;

  /**
   * Alias of rootView assigned in the constructor, not a separate lookup.
   */
  public final LinearLayout layoutMain;
  public final ScrollView scrollMemberLeave;
  public final TextView textLeaveNotice;
  public final TextView textMyPoint;
  public final TextView textCouponCount;
  public final TextView textStampCount;
  public final RadioGroup radioGroupReason;
  public final EditText editReasonDesc;
  public final CheckBox checkMemberLeave;
  public final TextView btnMemberLeave;

  /**
   * Arguments are matched by position, and five of them are TextViews. Reordering them in bind
   * would compile yet attach the wrong views.
   */
  private MemberLeaveBinding(LinearLayout rootView, ScrollView scrollMemberLeave,
      TextView textLeaveNotice, TextView textMyPoint, TextView textCouponCount,
      TextView textStampCount, RadioGroup radioGroupReason, EditText editReasonDesc,
      CheckBox checkMemberLeave, TextView btnMemberLeave) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.scrollMemberLeave = scrollMemberLeave;
    this.textLeaveNotice = textLeaveNotice;
    this.textMyPoint = textMyPoint;
    this.textCouponCount = textCouponCount;
    this.textStampCount = textStampCount;
    this.radioGroupReason = radioGroupReason;
    this.editReasonDesc = editReasonDesc;
    this.checkMemberLeave = checkMemberLeave;
    this.btnMemberLeave = btnMemberLeave;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MemberLeaveBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.member_leave, null, false));
  }

  public static MemberLeaveBinding bind(View rootView) {
    int id;
    // For example, if radio_group_reason is absent, the five views already found are discarded and
    // the message names radio_group_reason.
    missingId: {
      id = R.id.scroll_member_leave;
      ScrollView scrollMemberLeave = ViewBindings.findChildViewById(rootView, id);
      if (scrollMemberLeave == null) {
        break missingId;
      }

      id = R.id.text_leave_notice;
      TextView textLeaveNotice = ViewBindings.findChildViewById(rootView, id);
      if (textLeaveNotice == null) {
        break missingId;
      }

      // The search is limited to views beneath rootView, so this id can also be used by the point
      // header layout without conflict.
      id = R.id.text_my_point;
      TextView textMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (textMyPoint == null) {
        break missingId;
      }

      id = R.id.text_coupon_count;
      TextView textCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (textCouponCount == null) {
        break missingId;
      }

      id = R.id.text_stamp_count;
      TextView textStampCount = ViewBindings.findChildViewById(rootView, id);
      if (textStampCount == null) {
        break missingId;
      }

      id = R.id.radio_group_reason;
      RadioGroup radioGroupReason = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReason == null) {
        break missingId;
      }

      id = R.id.edit_reason_desc;
      EditText editReasonDesc = ViewBindings.findChildViewById(rootView, id);
      if (editReasonDesc == null) {
        break missingId;
      }

      id = R.id.check_member_leave;
      CheckBox checkMemberLeave = ViewBindings.findChildViewById(rootView, id);
      if (checkMemberLeave == null) {
        break missingId;
      }

      id = R.id.btnMemberLeave;
      TextView btnMemberLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberLeave == null) {
        break missingId;
      }

      return new MemberLeaveBinding((LinearLayout) rootView, scrollMemberLeave, textLeaveNotice,
          textMyPoint, textCouponCount, textStampCount, radioGroupReason, editReasonDesc,
          checkMemberLeave, btnMemberLeave);
    }
    // Reached only through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
