/*
 * Holds typed references to every named view of the around_shop_list_item layout, so callers can
 * fill a list row without repeated id lookups. A caller gets an instance either through inflate,
 * which creates the view tree and passes it to bind, or by calling bind on a tree that already
 * exists. bind looks up 43 views in a fixed order and stops at the first one that is absent, so an
 * instance exists only when every listed id is present. All references are final and set once in
 * the private constructor, and getRoot returns the outer LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

/**
 * Instances are fixed holders: the fields are public for direct access but cannot be reassigned,
 * and nothing here changes which view a field points to after construction.
 */
public final class AroundShopListItemBinding {
  /**
   * The root is kept private and exposed through getRoot, so it is read-only from outside; every
   * other reference below is a descendant of it.
   */
  private final LinearLayout rootView;

  /**
   * Each field matches a layout id, converted from snake_case (for example, date_header becomes
   * dateHeader). Each declared type must match the widget in the layout, or bind fails with a
   * ClassCastException at that lookup.
   */
  public final LinearLayout dateHeader;
  public final TextView dateText;
  public final ImageView imgDelete;
  public final LinearLayout sequenceRow;
  public final TextView sequenceText;
  /**
   * itemMainLayout and layoutItemMain come from two different ids, item_main_layout and
   * layout_item_main, so renaming one in the layout does not affect the other.
   */
  public final LinearLayout itemMainLayout;
  public final LinearLayout layoutItemMain;
  public final ImageView shopImage;
  public final ImageView photoView;
  public final TextView shopNameText;
  public final TextView titleText;
  /**
   * Badges and labels typed as plain View accept any widget class in the layout, so their widget
   * type there can change without touching this holder.
   */
  public final View openStatusBadge;
  public final View closedBadge;
  public final View adBadge;
  public final LinearLayout badgeGroup;
  public final LinearLayout badgeRow;
  public final View hipassBadge;
  public final View stampBadge;
  public final View eventBadge;
  public final View saleCouponBadge;
  public final View noBadgeGroup;
  public final View noBadgeRow;
  public final View distanceIcon;
  public final TextView distanceText;
  public final TextView reviewText;
  public final TextView reviewCountText;
  public final TextView likeCountText;
  public final TextView introText;
  public final TextView introduceText;
  public final TextView courseNameText;
  public final TextView saleRateText;
  public final TextView originalPriceText;
  public final TextView salePriceText;
  public final TextView saleBadgeText;
  public final View freePriceLabel;
  public final View saleCouponLabel;
  public final TextView noCouponText;
  public final LinearLayout couponGroup;
  public final TextView couponPriceText;
  public final LinearLayout couponApplyRow;
  public final TextView couponApplyText;
  public final LinearLayout callDateRow;
  public final TextView callDateText;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind never passes
   * a null argument.
   */
  private AroundShopListItemBinding(LinearLayout rootView, LinearLayout dateHeader,
      TextView dateText, ImageView imgDelete, LinearLayout sequenceRow, TextView sequenceText,
      LinearLayout itemMainLayout, LinearLayout layoutItemMain, ImageView shopImage,
      ImageView photoView, TextView shopNameText, TextView titleText, View openStatusBadge,
      View closedBadge, View adBadge, LinearLayout badgeGroup, LinearLayout badgeRow,
      View hipassBadge, View stampBadge, View eventBadge, View saleCouponBadge, View noBadgeGroup,
      View noBadgeRow, View distanceIcon, TextView distanceText, TextView reviewText,
      TextView reviewCountText, TextView likeCountText, TextView introText, TextView introduceText,
      TextView courseNameText, TextView saleRateText, TextView originalPriceText,
      TextView salePriceText, TextView saleBadgeText, View freePriceLabel, View saleCouponLabel,
      TextView noCouponText, LinearLayout couponGroup, TextView couponPriceText,
      LinearLayout couponApplyRow, TextView couponApplyText, LinearLayout callDateRow,
      TextView callDateText) {
    this.rootView = rootView;
    this.dateHeader = dateHeader;
    this.dateText = dateText;
    this.imgDelete = imgDelete;
    this.sequenceRow = sequenceRow;
    this.sequenceText = sequenceText;
    this.itemMainLayout = itemMainLayout;
    this.layoutItemMain = layoutItemMain;
    this.shopImage = shopImage;
    this.photoView = photoView;
    this.shopNameText = shopNameText;
    this.titleText = titleText;
    this.openStatusBadge = openStatusBadge;
    this.closedBadge = closedBadge;
    this.adBadge = adBadge;
    this.badgeGroup = badgeGroup;
    this.badgeRow = badgeRow;
    this.hipassBadge = hipassBadge;
    this.stampBadge = stampBadge;
    this.eventBadge = eventBadge;
    this.saleCouponBadge = saleCouponBadge;
    this.noBadgeGroup = noBadgeGroup;
    this.noBadgeRow = noBadgeRow;
    this.distanceIcon = distanceIcon;
    this.distanceText = distanceText;
    this.reviewText = reviewText;
    this.reviewCountText = reviewCountText;
    this.likeCountText = likeCountText;
    this.introText = introText;
    this.introduceText = introduceText;
    this.courseNameText = courseNameText;
    this.saleRateText = saleRateText;
    this.originalPriceText = originalPriceText;
    this.salePriceText = salePriceText;
    this.saleBadgeText = saleBadgeText;
    this.freePriceLabel = freePriceLabel;
    this.saleCouponLabel = saleCouponLabel;
    this.noCouponText = noCouponText;
    this.couponGroup = couponGroup;
    this.couponPriceText = couponPriceText;
    this.couponApplyRow = couponApplyRow;
    this.couponApplyText = couponApplyText;
    this.callDateRow = callDateRow;
    this.callDateText = callDateText;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so this is the view to add to a parent
   * container.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false, so the parent is used only to build the root's
   * layout parameters; the root is then added by hand when asked. parent must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  public static AroundShopListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.around_shop_list_item, parent, false);
    if (attachToParent) {
      // Adding after inflation means the return value is always the item root; passing true to
      // inflater.inflate would instead return the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing view instead of returning a partly filled object, so callers
   * never see a null field.
   */
  public static AroundShopListItemBinding bind(View rootView) {
    // id always holds the last id looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // A break leaves this labelled block, skips the return and falls through to the exception
    // below. The block can never end normally, because its last statement returns.
    missingId: {
      // Lookups run in field order, so if several ids are missing, only the first one in this
      // order is reported.
      id = R.id.date_header;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // generic result is cast to the variable's type on assignment, so a widget of another class
      // throws ClassCastException instead of breaking out.
      LinearLayout dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.sequence_row;
      LinearLayout sequenceRow = ViewBindings.findChildViewById(rootView, id);
      if (sequenceRow == null) {
        break missingId;
      }

      id = R.id.sequence_text;
      TextView sequenceText = ViewBindings.findChildViewById(rootView, id);
      if (sequenceText == null) {
        break missingId;
      }

      id = R.id.item_main_layout;
      LinearLayout itemMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMainLayout == null) {
        break missingId;
      }

      id = R.id.layout_item_main;
      LinearLayout layoutItemMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemMain == null) {
        break missingId;
      }

      id = R.id.shop_image;
      ImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.shop_name_text;
      TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.open_status_badge;
      View openStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (openStatusBadge == null) {
        break missingId;
      }

      id = R.id.closed_badge;
      View closedBadge = ViewBindings.findChildViewById(rootView, id);
      if (closedBadge == null) {
        break missingId;
      }

      id = R.id.ad_badge;
      View adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.badge_group;
      LinearLayout badgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (badgeGroup == null) {
        break missingId;
      }

      id = R.id.badge_row;
      LinearLayout badgeRow = ViewBindings.findChildViewById(rootView, id);
      if (badgeRow == null) {
        break missingId;
      }

      id = R.id.hipass_badge;
      View hipassBadge = ViewBindings.findChildViewById(rootView, id);
      if (hipassBadge == null) {
        break missingId;
      }

      id = R.id.stamp_badge;
      View stampBadge = ViewBindings.findChildViewById(rootView, id);
      if (stampBadge == null) {
        break missingId;
      }

      id = R.id.event_badge;
      View eventBadge = ViewBindings.findChildViewById(rootView, id);
      if (eventBadge == null) {
        break missingId;
      }

      id = R.id.sale_coupon_badge;
      View saleCouponBadge = ViewBindings.findChildViewById(rootView, id);
      if (saleCouponBadge == null) {
        break missingId;
      }

      id = R.id.no_badge_group;
      View noBadgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (noBadgeGroup == null) {
        break missingId;
      }

      id = R.id.no_badge_row;
      View noBadgeRow = ViewBindings.findChildViewById(rootView, id);
      if (noBadgeRow == null) {
        break missingId;
      }

      id = R.id.distance_icon;
      View distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.review_count_text;
      TextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.introduce_text;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.course_name_text;
      TextView courseNameText = ViewBindings.findChildViewById(rootView, id);
      if (courseNameText == null) {
        break missingId;
      }

      id = R.id.sale_rate_text;
      TextView saleRateText = ViewBindings.findChildViewById(rootView, id);
      if (saleRateText == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.sale_price_text;
      TextView salePriceText = ViewBindings.findChildViewById(rootView, id);
      if (salePriceText == null) {
        break missingId;
      }

      id = R.id.sale_badge_text;
      TextView saleBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (saleBadgeText == null) {
        break missingId;
      }

      id = R.id.free_price_label;
      View freePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (freePriceLabel == null) {
        break missingId;
      }

      id = R.id.sale_coupon_label;
      View saleCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (saleCouponLabel == null) {
        break missingId;
      }

      id = R.id.no_coupon_text;
      TextView noCouponText = ViewBindings.findChildViewById(rootView, id);
      if (noCouponText == null) {
        break missingId;
      }

      id = R.id.coupon_group;
      LinearLayout couponGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

      id = R.id.coupon_price_text;
      TextView couponPriceText = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceText == null) {
        break missingId;
      }

      id = R.id.coupon_apply_row;
      LinearLayout couponApplyRow = ViewBindings.findChildViewById(rootView, id);
      if (couponApplyRow == null) {
        break missingId;
      }

      id = R.id.coupon_apply_text;
      TextView couponApplyText = ViewBindings.findChildViewById(rootView, id);
      if (couponApplyText == null) {
        break missingId;
      }

      id = R.id.call_date_row;
      LinearLayout callDateRow = ViewBindings.findChildViewById(rootView, id);
      if (callDateRow == null) {
        break missingId;
      }

      id = R.id.call_date_text;
      TextView callDateText = ViewBindings.findChildViewById(rootView, id);
      // call_date_text is the last required view. If it alone is missing, id still equals
      // R.id.call_date_text at the break, so the message names it.
      if (callDateText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, never with the missing-view message.
      return new AroundShopListItemBinding((LinearLayout) rootView, dateHeader, dateText, imgDelete,
          sequenceRow, sequenceText, itemMainLayout, layoutItemMain, shopImage, photoView,
          shopNameText, titleText, openStatusBadge, closedBadge, adBadge, badgeGroup, badgeRow,
          hipassBadge, stampBadge, eventBadge, saleCouponBadge, noBadgeGroup, noBadgeRow,
          distanceIcon, distanceText, reviewText, reviewCountText, likeCountText, introText,
          introduceText, courseNameText, saleRateText, originalPriceText, salePriceText,
          saleBadgeText, freePriceLabel, saleCouponLabel, noCouponText, couponGroup,
          couponPriceText, couponApplyRow, couponApplyText, callDateRow, callDateText);
    }
    // getResourceName turns the numeric id back into its full name. For example, a missing
    // date_text yields a name ending in id/date_text, which follows "Missing required view with
    // ID: " in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers need no null check; the exception signals
    // that the inflated layout lacks a view this holder requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
