/*
 * Binds the image_layout resource, whose only child looked up by id is a CustomImageView; the root
 * LinearLayout serves as both getRoot() and layoutMain. inflate inflates without attaching,
 * optionally adds the root to parent, then hands it to bind. bind throws NullPointerException
 * naming the id if the image view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.CustomImageView;

public final class ImageLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomImageView imageView;

  @NonNull
  public final LinearLayout layoutMain;

  private ImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView imageView,
      @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutMain = layoutMain;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires parent to be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses R.id.image_layout_imageView rather than an id matching the field name.
      id = R.id.image_layout_imageView;
      CustomImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // layoutMain is the root cast rather than looked up, so it can never be missing. A root of
      // another type throws ClassCastException here.
      LinearLayout layoutMain = (LinearLayout) rootView;

      // One LinearLayout fills both the root and layoutMain.
      return new ImageLayoutBinding(layoutMain, imageView, layoutMain);
    }
    // id holds the image view's id here, the only id that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
