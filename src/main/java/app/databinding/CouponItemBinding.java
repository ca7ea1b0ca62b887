/*
 * Gives typed access to the 27 named views of the coupon_item layout, from the row container and
 * CheckBox through the status, price, name, usage, expiry and download text to the divider.
 * inflate creates the view tree and hands it to bind, and bind can also be called on a tree that
 * already exists. bind looks the ids up in field order and, at the first one absent, throws an
 * exception naming it, so every field of a returned instance is non-null. References are final and
 * set once in the private constructor, and getRoot returns the outer LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

/**
 * Nothing here sets text, visibility or listeners: the holder only locates views, and any coupon
 * state shown in them is written by callers.
 */
public final class CouponItemBinding {
  private final LinearLayout rootView;

  public final LinearLayout itemLayout;
  /**
   * checkBox is typed as CheckBox, so the layout widget with id check_box must be a CheckBox or a
   * subclass, or bind throws ClassCastException at its lookup.
   */
  public final CheckBox checkBox;
  public final LinearLayout statusLayout;
  public final ImageView statusIcon;
  public final TextView statusText;
  /**
   * availableLabel, disabledLabel and divider are plain View, so their widget class in the layout
   * can change without touching this holder.
   */
  public final View availableLabel;
  public final View disabledLabel;
  public final TextView labelText;
  public final TextView priceLabel;
  public final TextView priceLabelText;
  public final TextView priceText;
  public final TextView salePriceText;
  public final TextView unitText;
  public final TextView appViewText;
  public final TextView titleText;
  public final TextView nameText;
  public final TextView couponNameText;
  public final TextView usageLabelText;
  public final TextView usageLimitText;
  public final TextView limitPriceText;
  public final TextView shopNameText;
  public final TextView periodText;
  public final TextView expiryText;
  public final TextView expirationDayText;
  public final TextView expirationDateText;
  /**
   * downloadButton is typed as TextView, not Button; any widget that extends TextView, Button
   * included, satisfies this type.
   */
  public final TextView downloadButton;
  public final View divider;

  /**
   * The constructor is private, so bind is its only caller. bind passes only non-null views, which
   * is what lets the public fields be used without null checks.
   */
  private CouponItemBinding(LinearLayout rootView, LinearLayout itemLayout, CheckBox checkBox,
      LinearLayout statusLayout, ImageView statusIcon, TextView statusText, View availableLabel,
      View disabledLabel, TextView labelText, TextView priceLabel, TextView priceLabelText,
      TextView priceText, TextView salePriceText, TextView unitText, TextView appViewText,
      TextView titleText, TextView nameText, TextView couponNameText, TextView usageLabelText,
      TextView usageLimitText, TextView limitPriceText, TextView shopNameText, TextView periodText,
      TextView expiryText, TextView expirationDayText, TextView expirationDateText,
      TextView downloadButton, View divider) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.checkBox = checkBox;
    this.statusLayout = statusLayout;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.availableLabel = availableLabel;
    this.disabledLabel = disabledLabel;
    this.labelText = labelText;
    this.priceLabel = priceLabel;
    this.priceLabelText = priceLabelText;
    this.priceText = priceText;
    this.salePriceText = salePriceText;
    this.unitText = unitText;
    this.appViewText = appViewText;
    this.titleText = titleText;
    this.nameText = nameText;
    this.couponNameText = couponNameText;
    this.usageLabelText = usageLabelText;
    this.usageLimitText = usageLimitText;
    this.limitPriceText = limitPriceText;
    this.shopNameText = shopNameText;
    this.periodText = periodText;
    this.expiryText = expiryText;
    this.expirationDayText = expirationDayText;
    this.expirationDateText = expirationDateText;
    this.downloadButton = downloadButton;
    this.divider = divider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent is applied by addView after inflation rather than passed to the inflater, so
   * the method returns the item root in both cases. When attaching, parent must be non-null.
   */
  public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponItemBinding bind(View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id is updated before
    // each lookup, so that path knows which one failed.
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.check_box;
      // A widget under check_box that is not a CheckBox fails here with ClassCastException, before
      // any later id is examined, because the generic result is cast on assignment.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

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

      id = R.id.available_label;
      View availableLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableLabel == null) {
        break missingId;
      }

      id = R.id.disabled_label;
      View disabledLabel = ViewBindings.findChildViewById(rootView, id);
      if (disabledLabel == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_label_text;
      TextView priceLabelText = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.sale_price_text;
      TextView salePriceText = ViewBindings.findChildViewById(rootView, id);
      if (salePriceText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.app_view_text;
      TextView appViewText = ViewBindings.findChildViewById(rootView, id);
      if (appViewText == null) {
        break missingId;
      }

      id = R.id.title_text;
      // If both title_text and expiry_text are missing, the lookup stops here at title_text, so
      // only that id appears in the error. Fixing it exposes expiry_text on the next run.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.coupon_name_text;
      TextView couponNameText = ViewBindings.findChildViewById(rootView, id);
      if (couponNameText == null) {
        break missingId;
      }

      id = R.id.usage_label_text;
      TextView usageLabelText = ViewBindings.findChildViewById(rootView, id);
      if (usageLabelText == null) {
        break missingId;
      }

      id = R.id.usage_limit_text;
      TextView usageLimitText = ViewBindings.findChildViewById(rootView, id);
      if (usageLimitText == null) {
        break missingId;
      }

      id = R.id.limit_price_text;
      TextView limitPriceText = ViewBindings.findChildViewById(rootView, id);
      if (limitPriceText == null) {
        break missingId;
      }

      id = R.id.shop_name_text;
      TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.period_text;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.expiry_text;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.expiration_day_text;
      TextView expirationDayText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDayText == null) {
        break missingId;
      }

      id = R.id.expiration_date_text;
      TextView expirationDateText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateText == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is the last lookup, so reaching the return below proves all 27 ids were found.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a different root class fails with
      // ClassCastException rather than the missing-view message.
      return new CouponItemBinding((LinearLayout) rootView, itemLayout, checkBox, statusLayout,
          statusIcon, statusText, availableLabel, disabledLabel, labelText, priceLabel,
          priceLabelText, priceText, salePriceText, unitText, appViewText, titleText, nameText,
          couponNameText, usageLabelText, usageLimitText, limitPriceText, shopNameText, periodText,
          expiryText, expirationDayText, expirationDateText, downloadButton, divider);
    }
    // getResourceName converts the failing id to its full resource name; for example, a missing
    // period_text gives a message ending in id/period_text.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to whoever called bind or inflate, and no partly filled holder is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
