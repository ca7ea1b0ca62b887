/*
 * Binds the stamp_event layout: seven TextViews found by id, plus the root LinearLayout held as
 * both rootView and layoutMain. bind searches in declaration order and stops at the first missing
 * id, reporting that id by name in a NullPointerException. inflate always builds the tree without
 * a parent and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class StampEventBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final TextView tvIntro;
  public final TextView tvStampRule;
  public final TextView tvRewardRule;
  public final TextView tvBenefit;
  public final TextView tvValidity;
  public final TextView tvCouponNotice;
  /**
   * Looked up as a TextView like the other six, despite its different prefix.
   */
  public final TextView indStampEvent;

  private StampEventBinding(LinearLayout rootView, TextView tvIntro, TextView tvStampRule,
      TextView tvRewardRule, TextView tvBenefit, TextView tvValidity, TextView tvCouponNotice,
      TextView indStampEvent) {
    this.rootView = rootView;
    // layoutMain is the root itself, so it needs no lookup.
    this.layoutMain = rootView;
    this.tvIntro = tvIntro;
    this.tvStampRule = tvStampRule;
    this.tvRewardRule = tvRewardRule;
    this.tvBenefit = tvBenefit;
    this.tvValidity = tvValidity;
    this.tvCouponNotice = tvCouponNotice;
    this.indStampEvent = indStampEvent;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static StampEventBinding inflate(LayoutInflater inflater) {
    // The tree is inflated without a parent, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.stamp_event, null, false));
  }

  public static StampEventBinding bind(View rootView) {
    // Holds the id of the current lookup; after a break it names the missing view. For example, a
    // layout lacking tv_benefit reports R.id.tv_benefit, with tv_intro through tv_reward_rule
    // already found.
    int id;
    missingId: {
      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_stamp_rule;
      TextView tvStampRule = ViewBindings.findChildViewById(rootView, id);
      if (tvStampRule == null) {
        break missingId;
      }

      id = R.id.tv_reward_rule;
      TextView tvRewardRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardRule == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_coupon_notice;
      TextView tvCouponNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNotice == null) {
        break missingId;
      }

      id = R.id.ind_stamp_event;
      TextView indStampEvent = ViewBindings.findChildViewById(rootView, id);
      if (indStampEvent == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrongly typed root would
      // be.
      return new StampEventBinding((LinearLayout) rootView, tvIntro, tvStampRule, tvRewardRule,
          tvBenefit, tvValidity, tvCouponNotice, indStampEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
