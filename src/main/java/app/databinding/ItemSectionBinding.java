/*
 * Holds typed references to seven views of the item_section layout. inflate creates the tree
 * detached, adds it to parent only when attachToParent is true, and then calls bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when all seven are found.
 * The first missing child ends the search and raises an exception naming that id, so a layout that
 * drops or renames one of these ids fails at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ItemSectionBinding {
  private final LinearLayout rootView;

  /**
   * Looked up under the id btnFreeCoupon, so changing that id in the layout breaks this field even
   * though its name differs.
   */
  public final FrameLayout layoutItemMain;
  public final ImageView imageCouponBg;
  public final TextView textCouponLabel;
  public final TextView textCouponName;
  public final TextView textShopName;
  public final TextView textExpirationDay;
  public final TextView textExpirationDate;

  private ItemSectionBinding(LinearLayout rootView, FrameLayout layoutItemMain,
      ImageView imageCouponBg, TextView textCouponLabel, TextView textCouponName,
      TextView textShopName, TextView textExpirationDay, TextView textExpirationDate) {
    this.rootView = rootView;
    this.layoutItemMain = layoutItemMain;
    this.imageCouponBg = imageCouponBg;
    this.textCouponLabel = textCouponLabel;
    this.textCouponName = textCouponName;
    this.textShopName = textShopName;
    this.textExpirationDay = textExpirationDay;
    this.textExpirationDate = textExpirationDate;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards makes attachment depend only on
    // the caller's flag; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSectionBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the failing view. For
    // example, if text_shop_name is absent, the message names that id and the four views already
    // found are dropped.
    missingId: {
      id = R.id.btnFreeCoupon;
      FrameLayout layoutItemMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemMain == null) {
        break missingId;
      }

      id = R.id.image_coupon_bg;
      ImageView imageCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (imageCouponBg == null) {
        break missingId;
      }

      id = R.id.text_coupon_label;
      TextView textCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCouponLabel == null) {
        break missingId;
      }

      id = R.id.text_coupon_name;
      TextView textCouponName = ViewBindings.findChildViewById(rootView, id);
      if (textCouponName == null) {
        break missingId;
      }

      id = R.id.text_shop_name;
      TextView textShopName = ViewBindings.findChildViewById(rootView, id);
      if (textShopName == null) {
        break missingId;
      }

      id = R.id.text_expiration_day;
      TextView textExpirationDay = ViewBindings.findChildViewById(rootView, id);
      if (textExpirationDay == null) {
        break missingId;
      }

      id = R.id.text_expiration_date;
      TextView textExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpirationDate == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSectionBinding((LinearLayout) rootView, layoutItemMain, imageCouponBg,
          textCouponLabel, textCouponName, textShopName, textExpirationDay, textExpirationDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
