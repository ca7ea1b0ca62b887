/*
 * Binds the item_detail layout, which nests an included layout bound by IncludedItemBinding plus a
 * header row, several labels and a divider. bind finds the included root first and binds it before
 * the remaining lookups. It then looks up each other child in a fixed order and stops at the first
 * absent id. The LinearLayout root is used as itemLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ItemDetailBinding {
  /**
   * Holds the binding of the included layout, not a View; its root is the view found under
   * R.id.included_item.
   */
  public final IncludedItemBinding includedItem;

  public final LinearLayout layoutCourseOption;

  public final LinearLayout itemLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView textSaleFee;

  public final TextView dateText;

  public final TextView countText;

  /**
   * Typed as plain View, so any widget under R.id.divider is accepted.
   */
  public final View divider;

  private final LinearLayout rootView;

  private ItemDetailBinding(LinearLayout rootView, IncludedItemBinding includedItem,
      LinearLayout layoutCourseOption, LinearLayout itemLayout, TextView titleText,
      TextView subtitleText, TextView textSaleFee, TextView dateText, TextView countText,
      View divider) {
    this.rootView = rootView;
    this.includedItem = includedItem;
    this.layoutCourseOption = layoutCourseOption;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.textSaleFee = textSaleFee;
    this.dateText = dateText;
    this.countText = countText;
    this.divider = divider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws after inflation has already
    // succeeded.
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDetailBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      View included_item;
      id = R.id.included_item;
      included_item = ViewBindings.findChildViewById(rootView, R.id.included_item);
      if (included_item == null) {
        break missingId;
      }
      // Runs as soon as the include is found, before the header and text lookups, so any failure
      // inside IncludedItemBinding.bind surfaces first.
      IncludedItemBinding bindingIncludedItem = IncludedItemBinding.bind(included_item);
      LinearLayout layoutCourseOption;
      id = R.id.headerLayout;
      // The view with id headerLayout is exposed through the layoutCourseOption field.
      layoutCourseOption = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
      if (layoutCourseOption == null) {
        break missingId;
      }
      // itemLayout is the root itself; the constructor receives the same object as both rootView
      // and itemLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;
      TextView titleText;
      id = R.id.titleText;
      titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }
      TextView subtitleText;
      // The subtitle id is itemSubtitleText, unlike the plain titleText id used for the title.
      id = R.id.itemSubtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, R.id.itemSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }
      TextView textSaleFee;
      // The price label is found under R.id.priceText and exposed as textSaleFee.
      id = R.id.priceText;
      textSaleFee = ViewBindings.findChildViewById(rootView, R.id.priceText);
      if (textSaleFee == null) {
        break missingId;
      }
      TextView dateText;
      id = R.id.dateText;
      dateText = ViewBindings.findChildViewById(rootView, R.id.dateText);
      if (dateText == null) {
        break missingId;
      }
      TextView countText;
      id = R.id.countText;
      countText = ViewBindings.findChildViewById(rootView, R.id.countText);
      if (countText == null) {
        break missingId;
      }
      View divider;
      id = R.id.divider;
      divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }
      return new ItemDetailBinding((LinearLayout) rootView, bindingIncludedItem, layoutCourseOption, itemLayout,
          titleText, subtitleText, textSaleFee, dateText, countText, divider);
    }
    // With every view present except divider, all earlier lookups succeed, id ends as
    // R.id.divider, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
