/*
 * Binds an included LinearLayout holding a minus ImageView, a count TextView and a plus ImageView.
 * There is no inflate method, so the caller passes the already-inflated root to bind, which
 * resolves the three children in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class IncludedItemBinding {
  private final LinearLayout rootView;

  public final ImageView minusButton;
  public final TextView countText;
  public final ImageView plusButton;

  private IncludedItemBinding(LinearLayout rootView, ImageView minusButton, TextView countText,
      ImageView plusButton) {
    this.rootView = rootView;
    this.minusButton = minusButton;
    this.countText = countText;
    this.plusButton = plusButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludedItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.minus_button;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      // The field is named countText but its view ID is item_count_text, so a search of the layout
      // for count_text will not find this view.
      id = R.id.item_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though all three
      // children were found.
      return new IncludedItemBinding((LinearLayout) rootView, minusButton, countText, plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
