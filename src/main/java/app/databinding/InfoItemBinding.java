/*
 * Binds one info_item row: a LinearLayout root with a content TextView and a created TextView.
 * inflate builds the row, attaches it if asked and calls bind. bind requires both children and
 * reports the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class InfoItemBinding {
  private final LinearLayout rootView;

  /**
   * layoutMain is not looked up: the constructor sets it to rootView, so it and getRoot() return
   * the same object.
   */
  public final LinearLayout layoutMain;
  public final TextView tvInfoContent;
  public final TextView tvInfoCreated;

  private InfoItemBinding(LinearLayout rootView, TextView tvInfoContent, TextView tvInfoCreated) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoCreated = tvInfoCreated;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two children are required. If tv_info_content is missing, it is reported and
   * tv_info_created is never searched.
   */
  public static InfoItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_info_content;
      TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_info_created;
      TextView tvInfoCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCreated == null) {
        break missingId;
      }

      return new InfoItemBinding((LinearLayout) rootView, tvInfoContent, tvInfoCreated);
    }
    // The resource name is resolved from the root's Resources, so the message shows the full name
    // of the ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
