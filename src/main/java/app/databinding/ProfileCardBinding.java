/*
 * Binds the profile_card resource, turning an inflated root into a holder for its cover image,
 * icon and five text views. inflate inflates the layout unattached, optionally adds it to parent
 * and passes the root to bind. bind looks up seven ids in order, casting the root between the icon
 * and the text views. It throws NullPointerException with the first missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.CustomImageView;

/**
 * Binds R.layout.profile_card. layoutItemMain is the root itself; the other seven fields are
 * children found by id.
 */
public final class ProfileCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItemMain;

  /**
   * A CustomImageView, so the view found under R.id.coverImage must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomImageView coverImage;

  @NonNull
  public final TextView countView;

  /**
   * Bound from R.id.card_notice; the field name does not follow the id.
   */
  @NonNull
  public final TextView textWinnerAnnounceYn;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * titleView, subtitleView, priceView, countView and textWinnerAnnounceYn are all TextView and passed by
   * position, so reordering them compiles and binds the wrong view.
   */
  private ProfileCardBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView coverImage,
      @NonNull ImageView iconView, @NonNull LinearLayout layoutItemMain,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView priceView,
      @NonNull TextView countView, @NonNull TextView textWinnerAnnounceYn) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.iconView = iconView;
    this.layoutItemMain = layoutItemMain;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.countView = countView;
    this.textWinnerAnnounceYn = textWinnerAnnounceYn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than parent, which only supplies
    // layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.coverImage;
      CustomImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Placed between the icon and title lookups. A root of the wrong type throws
      // ClassCastException only when coverImage and iconView exist, and before any text view is
      // checked.
      LinearLayout layoutItemMain = (LinearLayout) rootView;

      // titleView and subtitleView use ids prefixed profile_card_, while priceView and countView
      // use the unprefixed R.id.priceView and R.id.countView.
      id = R.id.profile_card_titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.profile_card_subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.card_notice;
      TextView textWinnerAnnounceYn = ViewBindings.findChildViewById(rootView, id);
      if (textWinnerAnnounceYn == null) {
        break missingId;
      }

      // layoutItemMain is passed twice, as the root and as the field, so both name the same view.
      return new ProfileCardBinding(layoutItemMain, coverImage, iconView, layoutItemMain, titleView,
          subtitleView, priceView, countView, textWinnerAnnounceYn);
    }
    // id names the lookup that failed. For example, if only card_notice is absent, all six earlier
    // checks pass and the message carries the card_notice resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
