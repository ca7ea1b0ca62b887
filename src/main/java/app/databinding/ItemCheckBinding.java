/*
 * Binds the views of R.layout.item_check to final fields for direct access. inflate creates the
 * view tree and hands it to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one not found, reporting its resource name in a NullPointerException. The
 * root must be a LinearLayout, because bind casts it to fill both rootView and layoutMain.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * View holder for a row with a check box, image, scroll area and title and description labels. The
 * root is also layoutMain.
 */
public final class ItemCheckBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutCheckGiftconAgree;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ScrollView scrollGifticonDetail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  private ItemCheckBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutCheckGiftconAgree,
      @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutMain,
      @NonNull ScrollView scrollGifticonDetail, @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.layoutCheckGiftconAgree = layoutCheckGiftconAgree;
    this.layoutTwo = layoutTwo;
    this.layoutMain = layoutMain;
    this.scrollGifticonDetail = scrollGifticonDetail;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added afterwards, so parent still supplies layout
    // params. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id naming the
    // missing view. For example, if imageView is absent, id still holds R.id.imageView when the
    // exception is built.
    missingId: {
      // The check box is found by R.id.item_check_checkBox, an id whose name differs from the
      // field name.
      id = R.id.item_check_checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutCheckGiftconAgree;
      LinearLayout layoutCheckGiftconAgree = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckGiftconAgree == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      // layoutMain is the root, so it is cast rather than looked up, and id is left unchanged.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.scrollGifticonDetail;
      ScrollView scrollGifticonDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollGifticonDetail == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // rootView and layoutMain are the same object.
      return new ItemCheckBinding(layoutMain, checkBox, imageView, layoutCheckGiftconAgree,
          layoutTwo, layoutMain, scrollGifticonDetail, titleText, descriptionText);
    }
    // getResourceName expands the numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
