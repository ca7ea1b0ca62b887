/*
 * Gives typed access to the coupon_footer layout's row and its CheckBox. inflate creates the tree
 * and passes it to bind, which requires both views and throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class CouponFooterBinding {
  private final LinearLayout rootView;

  public final LinearLayout noCouponLayout;
  /**
   * Declared as CheckBox, so the layout widget with this id must be a CheckBox or a subclass; any
   * other class fails the lookup with a ClassCastException.
   */
  public final CheckBox noCouponCheckBox;

  private CouponFooterBinding(LinearLayout rootView, LinearLayout noCouponLayout,
      CheckBox noCouponCheckBox) {
    this.rootView = rootView;
    this.noCouponLayout = noCouponLayout;
    this.noCouponCheckBox = noCouponCheckBox;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponFooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.no_coupon_layout;
      LinearLayout noCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCouponLayout == null) {
        break missingId;
      }

      id = R.id.no_coupon_check_box;
      CheckBox noCouponCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noCouponCheckBox == null) {
        break missingId;
      }

      return new CouponFooterBinding((LinearLayout) rootView, noCouponLayout, noCouponCheckBox);
    }
    // Reached only through a break, with id holding no_coupon_layout or no_coupon_check_box,
    // whichever was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
