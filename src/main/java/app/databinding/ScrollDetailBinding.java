/*
 * Binds the scroll_detail layout: inflate creates it under an optional parent, and bind collects a
 * CustomScrollView, a series of TextViews and detailButton from it by ID. The root view doubles as
 * layoutMain and as the value of getRoot(). bind returns a binding only when every required child
 * is present; otherwise it throws an exception naming the first ID it failed to find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.solvinor.hitai2.view.CustomScrollView;
import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

public final class ScrollDetailBinding {
  /**
   * Same object as layoutMain; both refer to the view passed to bind.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout layoutMain;

  /**
   * Must be the app's CustomScrollView class; a view of another class at R.id.scrollView makes
   * bind throw ClassCastException.
   */
  @NonNull public final CustomScrollView scrollView;

  @NonNull public final TextView textField1;

  @NonNull public final TextView textField10;

  @NonNull public final TextView textField2;

  @NonNull public final TextView textField3;

  @NonNull public final TextView textField4;

  @NonNull public final TextView textField5;

  @NonNull public final TextView textField6;

  @NonNull public final TextView textField7;

  @NonNull public final TextView textField8;

  @NonNull public final TextView detailButton;

  private ScrollDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain,
      @NonNull CustomScrollView scrollView, @NonNull TextView textField1,
      @NonNull TextView textField10, @NonNull TextView textField2, @NonNull TextView textField3,
      @NonNull TextView textField4, @NonNull TextView textField5, @NonNull TextView textField6,
      @NonNull TextView textField7, @NonNull TextView textField8, @NonNull TextView detailButton) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.scrollView = scrollView;
    this.textField1 = textField1;
    this.textField10 = textField10;
    this.textField2 = textField2;
    this.textField3 = textField3;
    this.textField4 = textField4;
    this.textField5 = textField5;
    this.textField6 = textField6;
    this.textField7 = textField7;
    this.textField8 = textField8;
    this.detailButton = detailButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; any requested
    // attachment is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after attachment, so a missing child still throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root itself serves as layoutMain. This cast runs before any child lookup, so a root
      // that is not a LinearLayout fails with ClassCastException rather than the missing-view
      // error.
      LinearLayout layoutMain = (LinearLayout) rootView;

      // First child lookup; from here on, each break leaves id set to the ID that failed, and the
      // generic result is cast to the declared type, so a wrong view class throws
      // ClassCastException.
      id = R.id.scrollView;
      CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textField1;
      TextView textField1 = ViewBindings.findChildViewById(rootView, id);
      if (textField1 == null) {
        break missingId;
      }

      // textField10 is looked up second, right after textField1, so if both textField2 and
      // textField10 are missing the error names textField10.
      id = R.id.textField10;
      TextView textField10 = ViewBindings.findChildViewById(rootView, id);
      if (textField10 == null) {
        break missingId;
      }

      id = R.id.textField2;
      TextView textField2 = ViewBindings.findChildViewById(rootView, id);
      if (textField2 == null) {
        break missingId;
      }

      id = R.id.textField3;
      TextView textField3 = ViewBindings.findChildViewById(rootView, id);
      if (textField3 == null) {
        break missingId;
      }

      id = R.id.textField4;
      TextView textField4 = ViewBindings.findChildViewById(rootView, id);
      if (textField4 == null) {
        break missingId;
      }

      id = R.id.textField5;
      TextView textField5 = ViewBindings.findChildViewById(rootView, id);
      if (textField5 == null) {
        break missingId;
      }

      id = R.id.textField6;
      TextView textField6 = ViewBindings.findChildViewById(rootView, id);
      if (textField6 == null) {
        break missingId;
      }

      id = R.id.textField7;
      TextView textField7 = ViewBindings.findChildViewById(rootView, id);
      if (textField7 == null) {
        break missingId;
      }

      // The field textField8 is filled from R.id.authorView, so renaming that ID in the layout
      // means changing this line.
      id = R.id.authorView;
      TextView textField8 = ViewBindings.findChildViewById(rootView, id);
      if (textField8 == null) {
        break missingId;
      }

      // Last required child; reaching the return below means every child checked in this block was
      // found.
      id = R.id.detailButton;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same cast already succeeded at the start of the
      // block.
      return new ScrollDetailBinding((LinearLayout) rootView, layoutMain, scrollView, textField1,
          textField10, textField2, textField3, textField4, textField5, textField6, textField7,
          textField8, detailButton);
    }
    // getResourceName maps the numeric ID back to its resource name; for example, a layout that
    // lacks only detailButton passes every earlier check, leaves id at R.id.detailButton, and the
    // message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
