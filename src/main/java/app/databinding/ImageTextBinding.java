/*
 * Gives typed access to the image_text row: a CustomImageView thumbnail plus a title and subtitle
 * under a LinearLayout root that also serves as contentLayout. bind looks up the three children by
 * id in order and throws a NullPointerException naming the first one missing. inflate creates the
 * views and defers to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.CustomImageView;

public final class ImageTextBinding {
  /**
   * A project view type; bind fails with ClassCastException if the view under R.id.thumbnail is
   * some other class.
   */
  public final CustomImageView thumbnail;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  private final LinearLayout rootView;

  private ImageTextBinding(LinearLayout rootView, CustomImageView thumbnail,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      CustomImageView thumbnail;
      id = R.id.thumbnail;
      thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        break missingId;
      }
      LinearLayout contentLayout = (LinearLayout) rootView;
      TextView titleText;
      // The text lookups use imageTitleText and imageSubtitleText, so the field names differ from
      // the ids.
      id = R.id.imageTitleText;
      titleText = ViewBindings.findChildViewById(rootView, R.id.imageTitleText);
      if (titleText == null) {
        break missingId;
      }
      TextView subtitleText;
      id = R.id.imageSubtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, R.id.imageSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }
      return new ImageTextBinding((LinearLayout) rootView, thumbnail, contentLayout, titleText,
          subtitleText);
    }
    // For a layout missing only imageTitleText, the thumbnail lookup succeeds, and this line
    // resolves R.id.imageTitleText for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
