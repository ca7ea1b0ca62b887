/*
 * Binds item_detail3: a LinearLayout root holding shop and spot name TextViews, a viewNewIssued
 * view, a stamp-state LinearLayout with its TextView, and current and limit count TextViews.
 * inflate builds the tree and optionally attaches it, then calls bind. bind resolves seven
 * children in a fixed order and fails on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ItemDetailBinding3 {
  private final LinearLayout rootView;

  /**
   * layoutItemMain is the root, set from rootView in the constructor rather than looked up.
   */
  public final LinearLayout layoutItemMain;
  public final TextView textShopName;
  public final TextView textSpotName;
  public final View viewNewIssued;
  /**
   * viewNewIssued is typed as a plain View, so any widget type with that ID satisfies bind. The
   * other fields must match their declared types, or the assignment in bind throws
   * ClassCastException.
   */
  public final LinearLayout layoutStampState;
  public final TextView textStampState;
  public final TextView textCurrCount;
  public final TextView textLimitCount;

  private ItemDetailBinding3(LinearLayout rootView, TextView textShopName, TextView textSpotName,
      View viewNewIssued, LinearLayout layoutStampState, TextView textStampState,
      TextView textCurrCount, TextView textLimitCount) {
    this.rootView = rootView;
    this.layoutItemMain = rootView;
    this.textShopName = textShopName;
    this.textSpotName = textSpotName;
    this.viewNewIssued = viewNewIssued;
    this.layoutStampState = layoutStampState;
    this.textStampState = textStampState;
    this.textCurrCount = textCurrCount;
    this.textLimitCount = textLimitCount;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDetailBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in the order shop name, spot name, new-issued view, stamp-state layout,
   * stamp-state text, current count, limit count. For example, if text_stamp_state is absent, the
   * two count lookups are skipped and the message names text_stamp_state.
   */
  public static ItemDetailBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_shop_name;
      TextView textShopName = ViewBindings.findChildViewById(rootView, id);
      if (textShopName == null) {
        break missingId;
      }

      id = R.id.text_spot_name;
      TextView textSpotName = ViewBindings.findChildViewById(rootView, id);
      if (textSpotName == null) {
        break missingId;
      }

      id = R.id.view_new_issued;
      View viewNewIssued = ViewBindings.findChildViewById(rootView, id);
      if (viewNewIssued == null) {
        break missingId;
      }

      id = R.id.layout_stamp_state;
      LinearLayout layoutStampState = ViewBindings.findChildViewById(rootView, id);
      if (layoutStampState == null) {
        break missingId;
      }

      // text_stamp_state is searched from rootView, not from layoutStampState, so finding it does
      // not depend on its position relative to that layout.
      id = R.id.text_stamp_state;
      TextView textStampState = ViewBindings.findChildViewById(rootView, id);
      if (textStampState == null) {
        break missingId;
      }

      id = R.id.text_curr_count;
      TextView textCurrCount = ViewBindings.findChildViewById(rootView, id);
      if (textCurrCount == null) {
        break missingId;
      }

      // textCurrCount and textLimitCount come from separate IDs; nothing here links their values.
      id = R.id.text_limit_count;
      TextView textLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (textLimitCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the root must be a LinearLayout for
      // the cast to succeed.
      return new ItemDetailBinding3((LinearLayout) rootView, textShopName, textSpotName,
          viewNewIssued, layoutStampState, textStampState, textCurrCount, textLimitCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
