/*
 * Binds the image_card resource: an arrow ImageView, two LinearLayouts and three TextViews, all
 * found under the root by id, with the root kept as a LinearLayout. inflate inflates the layout
 * and delegates to bind. bind checks each id in turn and throws NullPointerException naming the
 * first missing one, so a returned binding has no null views.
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

public final class ImageCardBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.questionTextView; the field name does not match the id it is bound from.
   */
  @NonNull
  public final LinearLayout layoutQuestion;

  @NonNull
  public final LinearLayout layoutAnswer;

  /**
   * countView, subtitleView and titleView are looked up by ids prefixed image_card_, not by the
   * unprefixed R.id.titleView or R.id.subtitleView that search_form uses.
   */
  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * bind passes these by position. Three are TextView and two are LinearLayout, so swapping
   * layoutQuestion and layoutAnswer, or any two of the text views, still compiles.
   */
  private ImageCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull LinearLayout layoutQuestion, @NonNull LinearLayout layoutAnswer,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView countView) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.layoutQuestion = layoutQuestion;
    this.layoutAnswer = layoutAnswer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.countView = countView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent, when non-null, only supplies
    // layout params until addView. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      LinearLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.layoutAnswer;
      LinearLayout layoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer == null) {
        break missingId;
      }

      id = R.id.image_card_titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.image_card_subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.image_card_countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A root of the wrong type therefore
      // surfaces as ClassCastException only once every child has been found.
      return new ImageCardBinding((LinearLayout) rootView, imgArrow, layoutQuestion, layoutAnswer,
          titleView, subtitleView, countView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
