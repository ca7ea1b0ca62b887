/*
 * Wraps the custom_image_view layout, whose root is a single CustomImageView. bind casts that root
 * and stores it both as the root and as the image field, so there is no child lookup and no
 * missing-id error.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.CustomImageView;

public final class CustomImageViewBinding {
  private final CustomImageView rootView;

  public final CustomImageView image;

  private CustomImageViewBinding(CustomImageView rootView, CustomImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public CustomImageView getRoot() {
    return rootView;
  }

  public static CustomImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomImageViewBinding bind(View rootView) {
    // A null view is rejected with a NullPointerException carrying the parameter name. A view of
    // any other type fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomImageView image = (CustomImageView) rootView;

    return new CustomImageViewBinding((CustomImageView) rootView, image);
  }
}
