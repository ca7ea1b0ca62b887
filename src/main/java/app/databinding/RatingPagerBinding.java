/*
 * Binds the rating_pager resource: a root LinearLayout holding four LinearLayouts, a
 * ScaleRatingBar, eight TextViews, a divider View and a ViewPager2. inflate inflates unattached,
 * optionally adds the root to parent and delegates to bind. bind resolves all fifteen ids in a
 * fixed order and throws NullPointerException naming the first missing one. The root is cast only
 * after every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.willy.ratingbar.ScaleRatingBar;

import kr.co.solvinor.hitai2.R;

public final class RatingPagerBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.sorting_bar, not an id matching the field name.
   */
  @NonNull
  public final LinearLayout layoutReviewSort;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final ViewPager2 viewPagerBestReview;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final ScaleRatingBar ratingBar;

  /**
   * Bound from R.id.btnWriteReview and typed as TextView, so the view under that id must be a
   * TextView or a subclass such as Button.
   */
  @NonNull
  public final TextView textReviewWrite;

  /**
   * Bound from R.id.label11.
   */
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The eight TextView parameters sit side by side and are matched only by position. Reordering
   * them in bind still compiles and binds wrong views. Parameter order also differs from the field
   * declarations.
   */
  private RatingPagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutReviewSort,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout headerLayout, @NonNull ScaleRatingBar ratingBar,
      @NonNull TextView countView, @NonNull TextView dateView, @NonNull TextView descriptionView,
      @NonNull TextView priceView, @NonNull TextView textReviewWrite, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull TextView authorView, @NonNull View divider,
      @NonNull ViewPager2 viewPagerBestReview) {
    this.rootView = rootView;
    this.layoutReviewSort = layoutReviewSort;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.ratingBar = ratingBar;
    this.countView = countView;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.priceView = priceView;
    this.textReviewWrite = textReviewWrite;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.authorView = authorView;
    this.divider = divider;
    this.viewPagerBestReview = viewPagerBestReview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent only lends layout params until
    // addView. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rating_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingPagerBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.sorting_bar;
      LinearLayout layoutReviewSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewSort == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Some ids carry a rating_pager_ prefix (footerLayout, countView, priceView, titleView,
      // divider) and others do not, so each lookup must use exactly the id shown.
      // R.id.footerLayout, for one, is the id SplitLayoutBinding looks up.
      id = R.id.rating_pager_footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_pager_countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.rating_pager_priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.btnWriteReview;
      TextView textReviewWrite = ViewBindings.findChildViewById(rootView, id);
      if (textReviewWrite == null) {
        break missingId;
      }

      id = R.id.label11;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.rating_pager_titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.authorView;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.rating_pager_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewPagerBestReview;
      ViewPager2 viewPagerBestReview = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBestReview == null) {
        break missingId;
      }

      // The root cast is last, so a root of another type surfaces as ClassCastException only after
      // all fifteen children were found.
      return new RatingPagerBinding((LinearLayout) rootView, layoutReviewSort, contentLayout,
          footerLayout, headerLayout, ratingBar, countView, dateView, descriptionView, priceView,
          textReviewWrite, subtitleView, titleView, authorView, divider, viewPagerBestReview);
    }
    // If only the ViewPager2 is missing, the fourteen earlier checks pass and id is
    // R.id.viewPagerBestReview when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
