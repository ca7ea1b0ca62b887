/*
 * Binds the shop_item layout, collecting nineteen child views under a LinearLayout root: an image,
 * name, distance and count texts, several badge views, price texts and a sale-coupon section.
 * inflate creates the tree against an optional parent and passes it to bind, which resolves every
 * id in declaration order inside a labeled block. The binding is constructed only when all
 * nineteen are found. The first missing id ends bind with a NullPointerException carrying that
 * id's resource name. Every field is final, so a binding always reflects the tree it was created
 * from.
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

public final class ShopItemBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView. The constructor assigns the root to both fields.
   */
  public final LinearLayout layoutShopLayer;
  public final ImageView shopImage;
  /**
   * Typed as View, like the other badge fields, distanceIcon and noSaleCouponLabel. Only View
   * methods such as setVisibility are available without a cast.
   */
  public final View closedBadge;
  public final TextView shopNameText;
  public final View reservationBadge;
  public final View stampBadge;
  public final View eventBadge;
  public final View saleBadge;
  public final View saleCouponBadgeView;
  public final View distanceIcon;
  public final TextView distanceText;
  public final TextView reviewCountText;
  public final TextView likeCountText;
  public final TextView courseNameText;
  public final TextView saleRateText;
  public final TextView coursePriceText;
  public final TextView salePriceText;
  public final View noSaleCouponLabel;
  /**
   * Held as a LinearLayout, while saleCouponApplyPriceText is bound as its own field. bind checks
   * both ids independently, not how they are nested.
   */
  public final LinearLayout saleCouponApplyLayout;
  public final TextView saleCouponApplyPriceText;

  /**
   * Private. bind is the only caller and guarantees all twenty arguments are non-null.
   */
  private ShopItemBinding(LinearLayout rootView, ImageView shopImage, View closedBadge,
      TextView shopNameText, View reservationBadge, View stampBadge, View eventBadge,
      View saleBadge, View saleCouponBadgeView, View distanceIcon, TextView distanceText,
      TextView reviewCountText, TextView likeCountText, TextView courseNameText,
      TextView saleRateText, TextView coursePriceText, TextView salePriceText,
      View noSaleCouponLabel, LinearLayout saleCouponApplyLayout,
      TextView saleCouponApplyPriceText) {
    this.rootView = rootView;
    this.layoutShopLayer = rootView;
    this.shopImage = shopImage;
    this.closedBadge = closedBadge;
    this.shopNameText = shopNameText;
    this.reservationBadge = reservationBadge;
    this.stampBadge = stampBadge;
    this.eventBadge = eventBadge;
    this.saleBadge = saleBadge;
    this.saleCouponBadgeView = saleCouponBadgeView;
    this.distanceIcon = distanceIcon;
    this.distanceText = distanceText;
    this.reviewCountText = reviewCountText;
    this.likeCountText = likeCountText;
    this.courseNameText = courseNameText;
    this.saleRateText = saleRateText;
    this.coursePriceText = coursePriceText;
    this.salePriceText = salePriceText;
    this.noSaleCouponLabel = noSaleCouponLabel;
    this.saleCouponApplyLayout = saleCouponApplyLayout;
    this.saleCouponApplyPriceText = saleCouponApplyPriceText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShopItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the root layout params compatible with it, while false keeps the
    // inflater from attaching. addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with every view present except sale_rate_text, thirteen lookups succeed and the
   * fourteenth breaks with id set to R.id.sale_rate_text. The thrown message then names that
   * resource.
   */
  public static ShopItemBinding bind(View rootView) {
    int id;
    // The labeled block replaces nineteen separate throw statements. Any break skips the
    // constructor call and lands on the shared error path.
    missingId: {
      id = R.id.shop_image;
      ImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.closed_badge;
      View closedBadge = ViewBindings.findChildViewById(rootView, id);
      if (closedBadge == null) {
        break missingId;
      }

      id = R.id.shop_name_text;
      TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.reservation_badge;
      View reservationBadge = ViewBindings.findChildViewById(rootView, id);
      if (reservationBadge == null) {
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

      // Each badge must exist in the layout, whatever its visibility, because a view set to GONE
      // is still found by id.
      id = R.id.sale_badge;
      View saleBadge = ViewBindings.findChildViewById(rootView, id);
      if (saleBadge == null) {
        break missingId;
      }

      id = R.id.sale_coupon_badge_view;
      View saleCouponBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (saleCouponBadgeView == null) {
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

      id = R.id.course_price_text;
      TextView coursePriceText = ViewBindings.findChildViewById(rootView, id);
      if (coursePriceText == null) {
        break missingId;
      }

      id = R.id.sale_price_text;
      TextView salePriceText = ViewBindings.findChildViewById(rootView, id);
      if (salePriceText == null) {
        break missingId;
      }

      // noSaleCouponLabel and the sale-coupon apply views are all required together. A layout
      // lacking any one of them cannot be bound.
      id = R.id.no_sale_coupon_label;
      View noSaleCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (noSaleCouponLabel == null) {
        break missingId;
      }

      id = R.id.sale_coupon_apply_layout;
      LinearLayout saleCouponApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleCouponApplyLayout == null) {
        break missingId;
      }

      id = R.id.sale_coupon_apply_price_text;
      TextView saleCouponApplyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (saleCouponApplyPriceText == null) {
        break missingId;
      }

      // The cast is checked only at runtime, so a non-LinearLayout root throws ClassCastException.
      return new ShopItemBinding((LinearLayout) rootView, shopImage, closedBadge, shopNameText,
          reservationBadge, stampBadge, eventBadge, saleBadge, saleCouponBadgeView, distanceIcon,
          distanceText, reviewCountText, likeCountText, courseNameText, saleRateText,
          coursePriceText, salePriceText, noSaleCouponLabel, saleCouponApplyLayout,
          saleCouponApplyPriceText);
    }
    // Only the break path reaches here. getResourceName yields the package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
