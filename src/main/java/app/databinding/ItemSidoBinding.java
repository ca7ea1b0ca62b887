/*
 * Binds the item_sido layout, which needs one child, sido_name, and exposes the root LinearLayout
 * both through getRoot() and as container. inflate always creates the tree without a parent, so
 * the caller attaches it and supplies layout params itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ItemSidoBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;
  public final TextView sidoName;

  private ItemSidoBinding(LinearLayout rootView, TextView sidoName) {
    this.rootView = rootView;
    // container is the same object as rootView, not a separate child view.
    this.container = rootView;
    this.sidoName = sidoName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSidoBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_sido, null, false));
  }

  public static ItemSidoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sido_name;
      TextView sidoName = ViewBindings.findChildViewById(rootView, id);
      if (sidoName == null) {
        break missingId;
      }

      return new ItemSidoBinding((LinearLayout) rootView, sidoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
