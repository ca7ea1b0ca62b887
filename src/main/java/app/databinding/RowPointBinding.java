/*
 * Binds the row_point layout, exposing an ImageView and three TextViews. inflate creates the tree
 * and calls bind, which resolves the four children in order. bind either returns a fully populated
 * binding or throws naming the first missing id.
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

public final class RowPointBinding {
  private final LinearLayout rootView;

  /**
   * No field aliases the root here, so use getRoot() to reach it.
   */
  public final ImageView imgIconPoint;
  public final TextView textPointDate;
  public final TextView textPoint;
  public final TextView textMyPoint;

  private RowPointBinding(LinearLayout rootView, ImageView imgIconPoint, TextView textPointDate,
      TextView textPoint, TextView textMyPoint) {
    this.rootView = rootView;
    this.imgIconPoint = imgIconPoint;
    this.textPointDate = textPointDate;
    this.textPoint = textPoint;
    this.textMyPoint = textMyPoint;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowPointBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent because it is passed to inflate, but attaching is deferred to
    // addView when requested.
    View root = inflater.inflate(R.layout.row_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowPointBinding bind(View rootView) {
    int id;
    // Each assignment to id precedes its lookup so the error path below reports the right view.
    missingId: {
      id = R.id.img_icon_point;
      ImageView imgIconPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPoint == null) {
        break missingId;
      }

      id = R.id.text_point_date;
      TextView textPointDate = ViewBindings.findChildViewById(rootView, id);
      if (textPointDate == null) {
        break missingId;
      }

      id = R.id.text_point;
      TextView textPoint = ViewBindings.findChildViewById(rootView, id);
      if (textPoint == null) {
        break missingId;
      }

      id = R.id.text_my_point;
      TextView textMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (textMyPoint == null) {
        break missingId;
      }

      return new RowPointBinding((LinearLayout) rootView, imgIconPoint, textPointDate, textPoint,
          textMyPoint);
    }
    // Only reached through a break. getResourceName makes the message show a resource name instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
