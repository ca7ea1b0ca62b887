/*
 * Wraps one inflated checkable_item layout in a holder of typed view references. inflate builds
 * the view tree and hands its root to bind. bind looks up the check box, firstLayout, thirdLayout
 * and five texts by id, in a fixed order. secondLayout is not looked up: it is the root itself, so
 * the root field and secondLayout hold the same LinearLayout. The first id that is not found ends
 * bind with a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;

import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding {
  /**
   * Same object as secondLayout. getRoot returns it.
   */
  private final LinearLayout rootView;

  public final CheckBox checkBox;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  private CheckableItemBinding(LinearLayout rootView, CheckBox checkBox,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false, so inflate returns the item's own root
   * rather than parent. The root is then added by hand only when asked. With attachToParent true,
   * parent must not be null, or addView throws.
   */
  public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckableItemBinding bind(View rootView) {
    int id;
    // id always holds the id being searched for. A break out of this labeled block therefore skips
    // the constructor and leaves the failing id for the error message below.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.firstLayout);
      if (firstLayout == null) {
        break missingId;
      }
      // secondLayout is the root itself, cast with no lookup and no id recorded, so it can never
      // take the missing-id path. A root that is not a LinearLayout throws ClassCastException here
      // instead.
      LinearLayout secondLayout = (LinearLayout) rootView;
      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, R.id.thirdLayout);
      if (thirdLayout == null) {
        break missingId;
      }
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.firstText);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.secondText);
      if (secondText == null) {
        break missingId;
      }
      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, R.id.thirdText);
      if (thirdText == null) {
        break missingId;
      }
      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, R.id.fourthText);
      if (fourthText == null) {
        break missingId;
      }
      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, R.id.fifthText);
      if (fifthText == null) {
        break missingId;
      }
      return new CheckableItemBinding(secondLayout, checkBox, firstLayout, secondLayout, thirdLayout, firstText, secondText, thirdText, fourthText, fifthText);
    }
    // Runs only after a break. getResourceName turns the recorded integer id into its resource
    // name, so the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
