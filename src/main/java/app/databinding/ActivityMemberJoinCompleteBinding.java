/*
 * Binds the activity_member_join_complete layout: a profile image, a welcome text, an event-banner
 * ViewPager2 with its indicator containers, and two text buttons. bind fetches the seven children
 * in that order and builds the binding only if all exist, so callers can use any field without
 * null checks. A missing child raises a NullPointerException naming its id, and a root that is not
 * a LinearLayout raises a ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.solvinor.hitai2.R;

public final class ActivityMemberJoinCompleteBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final ImageView ivProfile;
  public final TextView tvWelcome;
  /**
   * layoutIndicatorParent and layoutIndicator are both LinearLayouts found by separate ids. Either
   * may be nested in the other, because the lookup searches all descendants of the root.
   */
  public final LinearLayout layoutIndicatorParent;
  /**
   * ViewPager2 comes from androidx.viewpager2, so that library must be on the classpath for this
   * class to compile.
   */
  public final ViewPager2 viewPagerEventBanner;
  public final LinearLayout layoutIndicator;
  public final TextView btnEventList;
  public final TextView btnClose;

  /**
   * Arguments follow the lookup order in bind. The two LinearLayout parameters, and the two
   * trailing TextView parameters, could be swapped without a compile error.
   */
  private ActivityMemberJoinCompleteBinding(LinearLayout rootView, ImageView ivProfile,
      TextView tvWelcome, LinearLayout layoutIndicatorParent, ViewPager2 viewPagerEventBanner,
      LinearLayout layoutIndicator, TextView btnEventList, TextView btnClose) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.ivProfile = ivProfile;
    this.tvWelcome = tvWelcome;
    this.layoutIndicatorParent = layoutIndicatorParent;
    this.viewPagerEventBanner = viewPagerEventBanner;
    this.layoutIndicator = layoutIndicator;
    this.btnEventList = btnEventList;
    this.btnClose = btnClose;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMemberJoinCompleteBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_member_join_complete, null, false));
  }

  public static ActivityMemberJoinCompleteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.layout_indicator_parent;
      LinearLayout layoutIndicatorParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorParent == null) {
        break missingId;
      }

      id = R.id.view_pager_event_banner;
      ViewPager2 viewPagerEventBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEventBanner == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.btn_event_list;
      TextView btnEventList = ViewBindings.findChildViewById(rootView, id);
      if (btnEventList == null) {
        break missingId;
      }

      // btn_close is also the id the logout binding uses. Ids can be shared across layouts because
      // each binding searches only its own root.
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new ActivityMemberJoinCompleteBinding((LinearLayout) rootView, ivProfile, tvWelcome,
          layoutIndicatorParent, viewPagerEventBanner, layoutIndicator, btnEventList, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
