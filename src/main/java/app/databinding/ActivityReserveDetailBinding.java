/*
 * Binds the activity_reserve_detail layout, which presents one reservation. It holds a status icon
 * and text, a shop button with image and spot name, the reservation details and a course list
 * container. It also holds a price breakdown with first-sale, coupon and first-come-coupon rows,
 * payment info, a cancellation block and an action button. bind looks up all thirty-one children
 * in that order and returns a binding only when every one exists; the first absent id aborts with
 * a NullPointerException naming it. The root LinearLayout is also stored as layoutMain, and all
 * fields are final and non-null once built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityReserveDetailBinding {
  /**
   * Held privately for getRoot; layoutMain is the same reference made public.
   */
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final ImageView statusIcon;
  public final TextView statusText;
  public final LinearLayout shopButton;
  public final ImageView shopImageView;
  public final TextView spotNameText;
  public final TextView reserveDateText;
  public final TextView reserveNoText;
  public final TextView reserveNameText;
  public final TextView reservePhoneText;
  public final TextView memoText;
  public final LinearLayout courseListLayout;
  public final TextView totalPriceText;
  /**
   * Each discount row has a LinearLayout wrapper and a price TextView. A caller can change the
   * visibility of the whole row through the wrapper while writing the amount into the text.
   */
  public final LinearLayout firstSaleLayout;
  public final TextView firstSalePriceText;
  public final LinearLayout couponLayout;
  public final TextView couponPriceText;
  public final LinearLayout firstComeCouponLayout;
  public final TextView firstComeCouponPriceText;
  public final TextView discountTotalText;
  public final TextView usePointText;
  public final TextView paymentPriceText;
  public final TextView paymentMethodText;
  public final TextView paymentDateText;
  public final LinearLayout cancelInfoLayout;
  public final TextView cancelDateText;
  public final TextView cancelPaymentPriceText;
  public final TextView cancelFeeRatioText;
  public final TextView cancelFeeAmountText;
  public final TextView refundAmountText;
  public final TextView cancelReasonText;
  public final TextView actionButton;

  /**
   * Thirty-one positional parameters, most of them TextViews, and the compiler cannot catch two
   * TextViews passed in swapped order. Any change must edit this signature, the field list, the
   * assignments and the call in bind in the same order.
   */
  private ActivityReserveDetailBinding(LinearLayout rootView, ImageView statusIcon,
      TextView statusText, LinearLayout shopButton, ImageView shopImageView, TextView spotNameText,
      TextView reserveDateText, TextView reserveNoText, TextView reserveNameText,
      TextView reservePhoneText, TextView memoText, LinearLayout courseListLayout,
      TextView totalPriceText, LinearLayout firstSaleLayout, TextView firstSalePriceText,
      LinearLayout couponLayout, TextView couponPriceText, LinearLayout firstComeCouponLayout,
      TextView firstComeCouponPriceText, TextView discountTotalText, TextView usePointText,
      TextView paymentPriceText, TextView paymentMethodText, TextView paymentDateText,
      LinearLayout cancelInfoLayout, TextView cancelDateText, TextView cancelPaymentPriceText,
      TextView cancelFeeRatioText, TextView cancelFeeAmountText, TextView refundAmountText,
      TextView cancelReasonText, TextView actionButton) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.shopButton = shopButton;
    this.shopImageView = shopImageView;
    this.spotNameText = spotNameText;
    this.reserveDateText = reserveDateText;
    this.reserveNoText = reserveNoText;
    this.reserveNameText = reserveNameText;
    this.reservePhoneText = reservePhoneText;
    this.memoText = memoText;
    this.courseListLayout = courseListLayout;
    this.totalPriceText = totalPriceText;
    this.firstSaleLayout = firstSaleLayout;
    this.firstSalePriceText = firstSalePriceText;
    this.couponLayout = couponLayout;
    this.couponPriceText = couponPriceText;
    this.firstComeCouponLayout = firstComeCouponLayout;
    this.firstComeCouponPriceText = firstComeCouponPriceText;
    this.discountTotalText = discountTotalText;
    this.usePointText = usePointText;
    this.paymentPriceText = paymentPriceText;
    this.paymentMethodText = paymentMethodText;
    this.paymentDateText = paymentDateText;
    this.cancelInfoLayout = cancelInfoLayout;
    this.cancelDateText = cancelDateText;
    this.cancelPaymentPriceText = cancelPaymentPriceText;
    this.cancelFeeRatioText = cancelFeeRatioText;
    this.cancelFeeAmountText = cancelFeeAmountText;
    this.refundAmountText = refundAmountText;
    this.cancelReasonText = cancelReasonText;
    this.actionButton = actionButton;
  }

  /**
   * Returns the same object as layoutMain. Pass it to setContentView or a parent, since inflate
   * leaves it detached.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityReserveDetailBinding inflate(LayoutInflater inflater) {
    // Inflates a detached tree and binds it at once, so a layout lacking any of the thirty-one ids
    // fails here rather than later when a field is used.
    return bind(inflater.inflate(R.layout.activity_reserve_detail, null, false));
  }

  public static ActivityReserveDetailBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so at any break it names the view that was just not
    // found.
    missingId: {
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.shopButton;
      LinearLayout shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.shop_image_view;
      ImageView shopImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopImageView == null) {
        break missingId;
      }

      id = R.id.spot_name_text;
      TextView spotNameText = ViewBindings.findChildViewById(rootView, id);
      if (spotNameText == null) {
        break missingId;
      }

      id = R.id.reserve_date_text;
      TextView reserveDateText = ViewBindings.findChildViewById(rootView, id);
      if (reserveDateText == null) {
        break missingId;
      }

      id = R.id.reserve_no_text;
      TextView reserveNoText = ViewBindings.findChildViewById(rootView, id);
      if (reserveNoText == null) {
        break missingId;
      }

      id = R.id.reserve_name_text;
      TextView reserveNameText = ViewBindings.findChildViewById(rootView, id);
      if (reserveNameText == null) {
        break missingId;
      }

      id = R.id.reserve_phone_text;
      TextView reservePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (reservePhoneText == null) {
        break missingId;
      }

      // Example: a layout with everything except memo_text and cancel_reason_text stops here at
      // memo_text, the tenth lookup, and reports only that id.
      id = R.id.memo_text;
      TextView memoText = ViewBindings.findChildViewById(rootView, id);
      if (memoText == null) {
        break missingId;
      }

      // Only the container is looked up here. Views inside it are not part of this binding, and
      // bind does not check for any.
      id = R.id.course_list_layout;
      LinearLayout courseListLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseListLayout == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // The three discount rows are looked up wrapper first, then price text, matching the field
      // and parameter order.
      id = R.id.first_sale_layout;
      LinearLayout firstSaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstSaleLayout == null) {
        break missingId;
      }

      id = R.id.first_sale_price_text;
      TextView firstSalePriceText = ViewBindings.findChildViewById(rootView, id);
      if (firstSalePriceText == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_price_text;
      TextView couponPriceText = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceText == null) {
        break missingId;
      }

      id = R.id.first_come_coupon_layout;
      LinearLayout firstComeCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstComeCouponLayout == null) {
        break missingId;
      }

      id = R.id.first_come_coupon_price_text;
      TextView firstComeCouponPriceText = ViewBindings.findChildViewById(rootView, id);
      if (firstComeCouponPriceText == null) {
        break missingId;
      }

      // The discount total, used points and payment fields are plain TextViews. This binding only
      // finds them and never sets their text.
      id = R.id.discount_total_text;
      TextView discountTotalText = ViewBindings.findChildViewById(rootView, id);
      if (discountTotalText == null) {
        break missingId;
      }

      id = R.id.use_point_text;
      TextView usePointText = ViewBindings.findChildViewById(rootView, id);
      if (usePointText == null) {
        break missingId;
      }

      id = R.id.payment_price_text;
      TextView paymentPriceText = ViewBindings.findChildViewById(rootView, id);
      if (paymentPriceText == null) {
        break missingId;
      }

      id = R.id.payment_method_text;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.payment_date_text;
      TextView paymentDateText = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateText == null) {
        break missingId;
      }

      // From here on the cancellation block is looked up. All seven of its views must exist in the
      // layout even for a reservation that was never cancelled, because bind checks presence, not
      // visibility, and a missing id aborts the whole bind.
      id = R.id.cancel_info_layout;
      LinearLayout cancelInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoLayout == null) {
        break missingId;
      }

      id = R.id.cancel_date_text;
      TextView cancelDateText = ViewBindings.findChildViewById(rootView, id);
      if (cancelDateText == null) {
        break missingId;
      }

      id = R.id.cancel_payment_price_text;
      TextView cancelPaymentPriceText = ViewBindings.findChildViewById(rootView, id);
      if (cancelPaymentPriceText == null) {
        break missingId;
      }

      id = R.id.cancel_fee_ratio_text;
      TextView cancelFeeRatioText = ViewBindings.findChildViewById(rootView, id);
      if (cancelFeeRatioText == null) {
        break missingId;
      }

      id = R.id.cancel_fee_amount_text;
      TextView cancelFeeAmountText = ViewBindings.findChildViewById(rootView, id);
      if (cancelFeeAmountText == null) {
        break missingId;
      }

      id = R.id.refund_amount_text;
      TextView refundAmountText = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountText == null) {
        break missingId;
      }

      id = R.id.cancel_reason_text;
      TextView cancelReasonText = ViewBindings.findChildViewById(rootView, id);
      if (cancelReasonText == null) {
        break missingId;
      }

      // This is the last lookup, so a layout missing only this view still runs thirty earlier
      // searches before failing.
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast to LinearLayout is deferred until every lookup has succeeded, and the argument
      // order here must match the constructor exactly.
      return new ActivityReserveDetailBinding((LinearLayout) rootView, statusIcon, statusText,
          shopButton, shopImageView, spotNameText, reserveDateText, reserveNoText, reserveNameText,
          reservePhoneText, memoText, courseListLayout, totalPriceText, firstSaleLayout,
          firstSalePriceText, couponLayout, couponPriceText, firstComeCouponLayout,
          firstComeCouponPriceText, discountTotalText, usePointText, paymentPriceText,
          paymentMethodText, paymentDateText, cancelInfoLayout, cancelDateText,
          cancelPaymentPriceText, cancelFeeRatioText, cancelFeeAmountText, refundAmountText,
          cancelReasonText, actionButton);
    }
    // getResourceName yields the package-qualified name in package:type/name form, so the message
    // identifies the failing view by name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
