/*
 * Binds the views of R.layout.item_detail5 to final fields. inflate builds the view tree and calls
 * bind. bind resolves the required children in a fixed order, stops at the first id with no
 * matching view, and throws a NullPointerException with that id's resource name. The root must be
 * a LinearLayout, because it is cast to fill both the root and layoutItemMain. Several fields are
 * found by ids whose names differ from the field names, so the id for each field is the one
 * written at its lookup, not one derived from the field name.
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

/**
 * View holder for a detail row with two images, two layouts and nine labels. The root doubles as
 * layoutItemMain.
 */
public final class ItemDetailBinding5 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutItemMain;

  @NonNull
  public final TextView textBtnWriteReview;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelNine;

  private ItemDetailBinding5(@NonNull LinearLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imageTwo, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutItemMain, @NonNull TextView textBtnWriteReview, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView labelEight,
      @NonNull TextView labelNine) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.layoutItemMain = layoutItemMain;
    this.textBtnWriteReview = textBtnWriteReview;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation itself never attaches, so parent only supplies layout params. With attachToParent
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemDetailBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding5 bind(@NonNull View rootView) {
    int id;
    // A break carries the last assigned id out of the block. For example, if labelFive is absent,
    // id is R.id.labelFive when the message is built.
    missingId: {
      // imgDelete is looked up by R.id.button_delete_reserve.
      id = R.id.button_delete_reserve;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      // layoutItemMain is the root, so it needs no lookup and cannot be missing. id is not updated at
      // this step.
      LinearLayout layoutItemMain = (LinearLayout) rootView;

      // textBtnWriteReview is resolved from R.id.button_write_review.
      id = R.id.button_write_review;
      TextView textBtnWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (textBtnWriteReview == null) {
        break missingId;
      }

      // labelTwo to labelFour use ids prefixed with item_detail5_, while labelFive to labelEight
      // use unprefixed ids.
      id = R.id.item_detail5_labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.item_detail5_labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.item_detail5_labelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.labelSix;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.labelSeven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.labelEight;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      // labelNine is bound to the view with id R.id.tvShopName.
      id = R.id.tvShopName;
      TextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutItemMain, so getRoot() and
      // layoutItemMain return the same view.
      return new ItemDetailBinding5(layoutItemMain, imgDelete, imageTwo, layoutOne,
          layoutItemMain, textBtnWriteReview, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven,
          labelEight, labelNine);
    }
    // This line is reached only through a break, so id holds the first missing view's id.
    // getResourceName expands it to a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
