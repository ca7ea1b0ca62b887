/*
 * Wraps the image layout, whose root is a lone ImageView. bind casts the root and stores it twice,
 * as the root and as image, with no child lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kr.co.solvinor.hitai2.R;

public final class ImageBinding {
  private final ImageView rootView;

  public final ImageView image;

  private ImageBinding(ImageView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public ImageView getRoot() {
    return rootView;
  }

  public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageBinding bind(View rootView) {
    // Only a null view is rejected here, with the parameter name as the message. A root of another
    // class throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView image = (ImageView) rootView;

    return new ImageBinding((ImageView) rootView, image);
  }
}
