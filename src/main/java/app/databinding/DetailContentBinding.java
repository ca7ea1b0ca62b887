/*
 * Holds direct references to the views of the detail_content layout, so callers can reach each one
 * without doing their own lookups. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or by calling bind on a view tree they already have. bind looks up
 * each required child by resource ID in a fixed order. It stops at the first ID it cannot find and
 * reports that ID's name in a NullPointerException. Every reference is final and is set once in
 * the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

/**
 * Instances are only created by bind, so any instance a caller holds has every public field filled
 * with a view that was found.
 */
public final class DetailContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final TextView labelFifteen;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFourteen;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSixteen;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelThirteen;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwelve;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowOne;

  /**
   * Bound to R.id.row_seven, so code that needs row seven of the layout reaches it through this
   * field.
   */
  @NonNull
  public final LinearLayout layoutSaleList;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The parameter order differs from the field order, and most arguments share a type. bind must
   * therefore pass them in exactly this order: swapping two TextViews or two LinearLayouts still
   * compiles but wires the wrong view to a field.
   */
  private DetailContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout rowSix,
      @NonNull LinearLayout layoutSaleList, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView labelEight,
      @NonNull TextView labelNine, @NonNull TextView labelTen, @NonNull TextView labelEleven,
      @NonNull TextView labelTwelve, @NonNull TextView labelThirteen,
      @NonNull TextView labelFourteen, @NonNull TextView labelFifteen,
      @NonNull TextView labelSixteen, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.layoutMain = layoutMain;
    this.rowSix = rowSix;
    this.layoutSaleList = layoutSaleList;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.labelFourteen = labelFourteen;
    this.labelFifteen = labelFifteen;
    this.labelSixteen = labelSixteen;
    this.scrollView = scrollView;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout; this is the view to put on screen or
    // add to a container.
    return rootView;
  }

  @NonNull
  public static DetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root from a container,
    // and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root, but
    // attachToRoot is false, so attaching stays with the step below.
    View root = inflater.inflate(R.layout.detail_content, parent, false);
    // parent must be non-null whenever attachToParent is true; a null parent throws
    // NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view, and later lookups are never tried. The label and the final local string share
    // the name missingId, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.icon_image;
      // findChildViewById returns null when no view with this ID is found under the root, and that
      // null sends control to the throw after the block.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      // layoutMain is not looked up by ID. It is the root view cast, so it is the same object getRoot
      // returns and can never take the missing-view path.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.rowSix;
      LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.row_seven;
      LinearLayout layoutSaleList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaleList == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.label_eight;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.label_nine;
      TextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.label_ten;
      TextView labelTen = ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      id = R.id.label_eleven;
      TextView labelEleven = ViewBindings.findChildViewById(rootView, id);
      if (labelEleven == null) {
        break missingId;
      }

      id = R.id.label_twelve;
      TextView labelTwelve = ViewBindings.findChildViewById(rootView, id);
      if (labelTwelve == null) {
        break missingId;
      }

      id = R.id.labelThirteen;
      TextView labelThirteen = ViewBindings.findChildViewById(rootView, id);
      if (labelThirteen == null) {
        break missingId;
      }

      id = R.id.label_fourteen;
      TextView labelFourteen = ViewBindings.findChildViewById(rootView, id);
      if (labelFourteen == null) {
        break missingId;
      }

      id = R.id.label_fifteen;
      TextView labelFifteen = ViewBindings.findChildViewById(rootView, id);
      if (labelFifteen == null) {
        break missingId;
      }

      id = R.id.label_sixteen;
      TextView labelSixteen = ViewBindings.findChildViewById(rootView, id);
      if (labelSixteen == null) {
        break missingId;
      }

      // The ScrollView is checked last, so its ID is reported only when every view before it was
      // found.
      id = R.id.content_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast again here. It has already passed the same cast for layoutMain, so this
      // cast cannot fail at this point.
      return new DetailContentBinding((LinearLayout) rootView, iconImage, rowOne, rowTwo, rowThree,
          rowFour, layoutMain, rowSix, layoutSaleList, labelOne, labelTwo, labelThree, labelFour,
          labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, labelEleven, labelTwelve,
          labelThirteen, labelFourteen, labelFifteen, labelSixteen, scrollView);
    }
    // Example: if label_three is absent, every lookup from icon_image through label_two succeeds,
    // id holds R.id.label_three at the break, and getResourceName turns it into a
    // package:id/label_three style name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind and inflate true; a
    // layout change that drops any of these IDs surfaces here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
