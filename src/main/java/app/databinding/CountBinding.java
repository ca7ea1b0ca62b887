/*
 * Wraps the count layout's views: inflate builds the view tree, and bind finds each required child
 * by id and fails fast when one is missing. The root must be a LinearLayout and also serves as
 * contentLayout, so rootView and contentLayout are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class CountBinding {
  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  private final LinearLayout rootView;

  private CountBinding(LinearLayout rootView, LinearLayout headerLayout,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root the parent's layout params;
    // the root is added below only when asked.
    View root = inflater.inflate(R.layout.count, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      LinearLayout headerLayout;
      id = R.id.headerLayout;
      headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        break missingId;
      }
      // contentLayout is the root itself, not a child; a root of another type throws
      // ClassCastException here, after headerLayout has already been found.
      LinearLayout contentLayout = (LinearLayout) rootView;
      TextView titleText;
      id = R.id.titleText;
      titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }
      TextView subtitleText;
      id = R.id.subtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        break missingId;
      }
      return new CountBinding((LinearLayout) rootView, headerLayout, contentLayout,
          titleText, subtitleText);
    }
    // id holds the last lookup tried. For example, a missing subtitleText reports its own resource
    // name and not titleText's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
