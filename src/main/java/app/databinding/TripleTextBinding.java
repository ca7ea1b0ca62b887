/*
 * Binds the triple_text layout: a header row and three labels under a LinearLayout root that is
 * also contentLayout. bind finds headerLayout, titleText, subtitleText and detailText by id in
 * that order. It throws a NullPointerException with the resource name of the first one missing.
 * inflate builds the views and passes the root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class TripleTextBinding {
  /**
   * Unlike contentLayout, which is the root, this is a child found under R.id.headerLayout.
   */
  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  private final LinearLayout rootView;

  private TripleTextBinding(LinearLayout rootView, LinearLayout headerLayout,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText,
      TextView detailText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TripleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching applies the parent's layout params to the root; addView
    // below attaches only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.triple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TripleTextBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      LinearLayout headerLayout;
      id = R.id.headerLayout;
      headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        break missingId;
      }
      // The root cast sits between the first and second lookups, so a wrong root type throws
      // ClassCastException only after headerLayout has been found.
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
      TextView detailText;
      id = R.id.detailText;
      // This is the last required lookup; reaching the constructor means all four children were
      // found.
      detailText = ViewBindings.findChildViewById(rootView, R.id.detailText);
      if (detailText == null) {
        break missingId;
      }
      return new TripleTextBinding((LinearLayout) rootView, headerLayout, contentLayout, titleText,
          subtitleText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing view; e.g. the name for R.id.detailText
    // when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
