/*
 * Gives typed access to the views of the photo_item layout. inflate creates the view tree and
 * hands it to bind, which finds the single required ImageView and wraps it together with the root,
 * and throws at once if that view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class PhotoItemBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutItemMain;
  public final ImageView imgItem;

  private PhotoItemBinding(LinearLayout rootView, ImageView imgItem) {
    this.rootView = rootView;
    // layoutItemMain is the same object as rootView, so it and getRoot() always return one
    // LinearLayout.
    this.layoutItemMain = rootView;
    this.imgItem = imgItem;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoItemBinding bind(View rootView) {
    int id;
    // id is stored before the lookup so that, after the break, it names the missing view in the
    // exception message.
    missingId: {
      id = R.id.img_item;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      return new PhotoItemBinding((LinearLayout) rootView, imgItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
