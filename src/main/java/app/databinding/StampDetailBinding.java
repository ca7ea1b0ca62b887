/*
 * Binds the stamp_detail layout's views to typed fields. inflate builds the view tree with no
 * parent and hands it to bind. bind looks up each required child by id in a fixed order, and the
 * first one that is absent ends the search. The id it was seeking is turned into its resource name
 * for a NullPointerException. The root view has no lookup of its own: it is cast to LinearLayout
 * and held twice, as rootView and as layoutMain.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class StampDetailBinding {
  private final LinearLayout rootView;

  /**
   * The same object as the root, not a child, so changing its layout changes getRoot() too.
   */
  public final LinearLayout layoutMain;
  public final TextView shopName;
  public final TextView shopAddress;
  public final TextView stateText;
  /**
   * Typed as LinearLayout; findChildViewById is generic, so a view of another class under
   * stamp_grid fails with ClassCastException when it is assigned here.
   */
  public final LinearLayout stampGrid;
  public final TextView issuedDate;
  public final TextView validityText;
  public final TextView giftNoticeText;
  public final TextView limitNoticeText;
  public final TextView removeButton;

  private StampDetailBinding(LinearLayout rootView, TextView shopName, TextView shopAddress,
      TextView stateText, LinearLayout stampGrid, TextView issuedDate, TextView validityText,
      TextView giftNoticeText, TextView limitNoticeText, TextView removeButton) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.shopName = shopName;
    this.shopAddress = shopAddress;
    this.stateText = stateText;
    this.stampGrid = stampGrid;
    this.issuedDate = issuedDate;
    this.validityText = validityText;
    this.giftNoticeText = giftNoticeText;
    this.limitNoticeText = limitNoticeText;
    this.removeButton = removeButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static StampDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is left unattached, so the caller must place getRoot() in its
    // own hierarchy, for example through setContentView.
    return bind(inflater.inflate(R.layout.stamp_detail, null, false));
  }

  public static StampDetailBinding bind(View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed. For example, if issued_date is absent, id is R.id.issued_date, and shop_name through
    // stamp_grid were found.
    int id;
    // Any break jumps past the return below, straight to the exception.
    missingId: {
      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.stamp_grid;
      LinearLayout stampGrid = ViewBindings.findChildViewById(rootView, id);
      if (stampGrid == null) {
        break missingId;
      }

      id = R.id.issued_date;
      TextView issuedDate = ViewBindings.findChildViewById(rootView, id);
      if (issuedDate == null) {
        break missingId;
      }

      id = R.id.validity_text;
      TextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.gift_notice_text;
      TextView giftNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (giftNoticeText == null) {
        break missingId;
      }

      id = R.id.limit_notice_text;
      TextView limitNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (limitNoticeText == null) {
        break missingId;
      }

      id = R.id.remove_button;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Runs only after every child was found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new StampDetailBinding((LinearLayout) rootView, shopName, shopAddress, stateText,
          stampGrid, issuedDate, validityText, giftNoticeText, limitNoticeText, removeButton);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
