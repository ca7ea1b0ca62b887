/*
 * Binds the flex_image layout: an icon, a FlexboxLayout for tags and two text views, all found by
 * id under a LinearLayout root. bind checks the children in a fixed order (icon, tags, title,
 * subtitle) and stops at the first one that is absent. It then throws with that view's resource
 * name. The root is exposed both by getRoot and as contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import kr.co.solvinor.hitai2.R;

public final class FlexImageBinding {
  public final ImageView iconView;

  /**
   * A layout from the Flexbox library that can wrap its children onto several lines.
   */
  public final FlexboxLayout tagsLayout;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  private final LinearLayout rootView;

  private FlexImageBinding(LinearLayout rootView, ImageView iconView,
      FlexboxLayout tagsLayout, LinearLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.tagsLayout = tagsLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FlexImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same tree as attaching during
    // inflation, while still using parent for layout params.
    View root = inflater.inflate(R.layout.flex_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlexImageBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      ImageView iconView;
      id = R.id.iconView;
      // findChildViewById searches the root's descendants and returns null instead of throwing
      // when none has the id; the null checks rely on that.
      iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (iconView == null) {
        break missingId;
      }
      FlexboxLayout tagsLayout;
      id = R.id.tagsLayout;
      tagsLayout = ViewBindings.findChildViewById(rootView, R.id.tagsLayout);
      if (tagsLayout == null) {
        break missingId;
      }
      // No lookup here: contentLayout is the root cast to LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;
      TextView titleText;
      id = R.id.titleText;
      titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }
      TextView subtitleText;
      id = R.id.subtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        break missingId;
      }
      return new FlexImageBinding((LinearLayout) rootView, iconView, tagsLayout, contentLayout,
          titleText, subtitleText);
    }
    // If only tagsLayout is absent, id still holds R.id.tagsLayout, so the message names that view
    // and not the icon found earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
