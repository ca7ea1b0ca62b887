/*
 * Wraps the banner_item layout, whose root LinearLayout also serves as layoutMain, and gives typed
 * access to its one required ImageView. inflate builds the tree and delegates to bind, which
 * throws if the image is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class BannerItemBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final ImageView bannerImage;

  private BannerItemBinding(LinearLayout rootView, ImageView bannerImage) {
    this.rootView = rootView;
    // layoutMain is the root itself, not a looked-up child, so it and getRoot always return the
    // same object.
    this.layoutMain = rootView;
    this.bannerImage = bannerImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      return new BannerItemBinding((LinearLayout) rootView, bannerImage);
    }
    // banner_image is the only lookup, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
