/*
 * Exposes the three_text layout's three labels and its LinearLayout root, which is also
 * layoutMain. bind casts the root, then finds firstText, secondText and thirdText in that order,
 * and throws naming the first one absent. The one-argument inflate yields a detached tree for the
 * caller to place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ThreeTextBinding {
  public final LinearLayout layoutMain;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  private final LinearLayout rootView;

  private ThreeTextBinding(LinearLayout rootView, LinearLayout layoutMain,
      TextView titleText, TextView subtitleText, TextView detailText) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThreeTextBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so addView is never reached.
    return inflate(inflater, null, false);
  }

  public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.three_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreeTextBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes first: a root that is not a LinearLayout fails with ClassCastException
      // before any id check.
      LinearLayout layoutMain = (LinearLayout) rootView;
      TextView titleText;
      // Field names differ from ids: titleText is firstText, subtitleText is secondText, and
      // detailText is thirdText.
      id = R.id.firstText;
      titleText = ViewBindings.findChildViewById(rootView, R.id.firstText);
      if (titleText == null) {
        break missingId;
      }
      TextView subtitleText;
      id = R.id.secondText;
      subtitleText = ViewBindings.findChildViewById(rootView, R.id.secondText);
      if (subtitleText == null) {
        break missingId;
      }
      TextView detailText;
      id = R.id.thirdText;
      detailText = ViewBindings.findChildViewById(rootView, R.id.thirdText);
      if (detailText == null) {
        break missingId;
      }
      return new ThreeTextBinding((LinearLayout) rootView, layoutMain, titleText, subtitleText,
          detailText);
    }
    // If secondText is missing, firstText has already been found, and id equals R.id.secondText
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
