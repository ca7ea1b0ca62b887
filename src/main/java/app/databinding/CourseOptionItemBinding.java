/*
 * Binds one course_option_item row: a LinearLayout root with four TextViews for course name,
 * count, price and amount. inflate builds the row, attaches it to the parent if asked, and
 * delegates to bind. bind resolves the children in that same order and stops at the first one that
 * is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class CourseOptionItemBinding {
  private final LinearLayout rootView;

  public final TextView courseNameText;
  public final TextView countText;
  public final TextView priceText;
  public final TextView amountText;

  private CourseOptionItemBinding(LinearLayout rootView, TextView courseNameText,
      TextView countText, TextView priceText, TextView amountText) {
    this.rootView = rootView;
    this.courseNameText = courseNameText;
    this.countText = countText;
    this.priceText = priceText;
    this.amountText = amountText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CourseOptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can derive the root's layout params from it, but
    // attachment is left false here and done by hand below. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.course_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reused across all four lookups. On any null, control breaks to the error path with id
   * still set to the ID just searched. For example, if price_text is missing, the message names
   * price_text, and amount_text is never looked up.
   */
  public static CourseOptionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.course_name_text;
      TextView courseNameText = ViewBindings.findChildViewById(rootView, id);
      if (courseNameText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CourseOptionItemBinding((LinearLayout) rootView, courseNameText, countText,
          priceText, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
