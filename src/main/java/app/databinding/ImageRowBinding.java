/*
 * Binds the image_row layout: a LinearLayout root with one CustomImageView found by id. The
 * one-argument inflate passes no parent and does not attach, while the three-argument one attaches
 * on request. Both end in bind, which reports a missing image view by its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.CustomImageView;

import androidx.viewbinding.ViewBindings;

public final class ImageRowBinding {
  private final LinearLayout rootView;

  public final CustomImageView image;

  private ImageRowBinding(LinearLayout rootView, CustomImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes produce no layout params until the root is
   * placed in a container.
   */
  public static ImageRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }
      // The root is cast only after the image is found. A missing image is therefore reported
      // before a wrong root type would be.
      return new ImageRowBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
