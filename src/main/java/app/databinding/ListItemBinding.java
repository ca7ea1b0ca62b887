/*
 * Wraps the list_item layout: inflate creates the view tree, and bind resolves its three required
 * children by id, throwing NullPointerException with the resource name of the first absent one.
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
 * Binding for R.layout.list_item. bind returns an instance only when icon, content_row and textCouponNumber
 * are all found under a LinearLayout root.
 */
public final class ListItemBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final LinearLayout contentRow;

  public final TextView textCouponNumber;

  private ListItemBinding(LinearLayout rootView, ImageView icon,
      LinearLayout contentRow, TextView textCouponNumber) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentRow = contentRow;
    this.textCouponNumber = textCouponNumber;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned view is the layout root. A given parent
    // still supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content_row;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      // The field name and the id differ: this field is filled from the view whose id is label.
      id = R.id.label;
      TextView textCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCouponNumber == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, and only after all three lookups
      // have succeeded.
      return new ListItemBinding((LinearLayout) rootView, icon, contentRow, textCouponNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
