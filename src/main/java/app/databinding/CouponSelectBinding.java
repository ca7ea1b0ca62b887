/*
 * Binds the coupon_select layout. inflate builds the view tree and passes it to bind. bind looks
 * up four required children by ID and stores them in public fields next to the root. If any of
 * them is absent, bind throws a NullPointerException that names the first missing ID, so a layout
 * edit that drops or renames one of these IDs fails when the view is bound, not later when a field
 * is first used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class CouponSelectBinding {
  private final LinearLayout rootView;

  /**
   * layoutMain is never looked up: the constructor sets it to rootView, so it and getRoot() return
   * the same LinearLayout.
   */
  public final LinearLayout layoutMain;
  public final TextView couponCountText;
  public final TextView downloadButton;
  public final LinearLayout couponContainer;
  public final TextView applyButton;

  private CouponSelectBinding(LinearLayout rootView, TextView couponCountText,
      TextView downloadButton, LinearLayout couponContainer, TextView applyButton) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.couponCountText = couponCountText;
    this.downloadButton = downloadButton;
    this.couponContainer = couponContainer;
    this.applyButton = applyButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponSelectBinding inflate(LayoutInflater inflater) {
    // The tree is inflated with a null parent and is never attached, so the caller must add
    // getRoot() to a hierarchy itself. With no parent, the inflater has no container to derive the
    // root's layout params from.
    return bind(inflater.inflate(R.layout.coupon_select, null, false));
  }

  public static CouponSelectBinding bind(View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A break out of this block therefore
    // leaves id holding the ID of the view that was not found. When several are absent, the lookup
    // order decides which one is reported.
    missingId: {
      id = R.id.coupon_count_text;
      TextView couponCountText = ViewBindings.findChildViewById(rootView, id);
      if (couponCountText == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.coupon_container;
      LinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.applyButton;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      return new CouponSelectBinding((LinearLayout) rootView, couponCountText, downloadButton,
          couponContainer, applyButton);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
