/*
 * Binds the product_detail resource: fifteen child views found by id under a root LinearLayout,
 * among them a FlexboxLayout for tags and a plain View divider. inflate inflates the layout
 * unattached, optionally adds it to parent, then calls bind. bind looks the ids up in a fixed
 * order and throws NullPointerException naming the first one missing. Only when all fifteen are
 * found is the root cast and the binding built.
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

import com.google.android.flexbox.FlexboxLayout;

import kr.co.solvinor.hitai2.R;

public final class ProductDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeView;

  /**
   * Bound from R.id.buttonOption, not from an id matching the field name.
   */
  @NonNull
  public final ImageView imgReviewBtnMore;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * countView, dateView, descriptionView and authorView are bound from R.id.labelOne, labelTwo,
   * labelThree and labelFour, in that order.
   */
  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Typed as plain View, so a view of any class carrying R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView authorView;

  /**
   * Bound from R.id.item_two_image_layoutTwo rather than an id matching the field name.
   */
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FlexboxLayout tagsLayout;

  /**
   * Fifteen views follow the root by position, and eight of them are TextView. Swapping two
   * TextView arguments in bind, or two of the three LinearLayouts, compiles and binds the wrong
   * view to a field.
   */
  private ProductDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeView,
      @NonNull ImageView imgReviewBtnMore, @NonNull LinearLayout infoLayout,
      @NonNull FlexboxLayout tagsLayout, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView countView, @NonNull TextView dateView,
      @NonNull TextView descriptionView, @NonNull TextView authorView,
      @NonNull TextView subtitleView, @NonNull TextView priceView, @NonNull TextView ratingView,
      @NonNull TextView titleView, @NonNull View divider) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.imgReviewBtnMore = imgReviewBtnMore;
    this.infoLayout = infoLayout;
    this.tagsLayout = tagsLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.countView = countView;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.authorView = authorView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.ratingView = ratingView;
    this.titleView = titleView;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root and not parent; parent only lends layout
    // params until addView. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.badgeView;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.buttonOption;
      ImageView imgReviewBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewBtnMore == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.item_two_image_layoutTwo;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      // subtitleView, priceView and titleView use ids prefixed product_detail_, while ratingView
      // uses the unprefixed R.id.ratingView.
      id = R.id.product_detail_subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.product_detail_priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.ratingView;
      TextView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.product_detail_titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast happens last, so a root that is
      // not a LinearLayout throws ClassCastException rather than the missing-view
      // NullPointerException.
      return new ProductDetailBinding((LinearLayout) rootView, badgeView, imgReviewBtnMore, infoLayout,
          tagsLayout, leftLayout, rightLayout, countView, dateView, descriptionView, authorView,
          subtitleView, priceView, ratingView, titleView, divider);
    }
    // id still holds the value set just before the failing lookup. For example, if only the
    // FlexboxLayout is absent, the three earlier checks pass and the message carries the resource
    // name of R.id.tagsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
