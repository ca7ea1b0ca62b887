/*
 * Binds the checkable_row layout. bind finds the check box and firstLayout by id, while
 * secondLayout is the root view itself, so it and the private root field hold one object. inflate
 * always inflates detached, attaches by hand on request, then calls bind. A missing check box or
 * first layout ends in a NullPointerException that names its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import kr.co.solvinor.hitai2.R;

import androidx.viewbinding.ViewBindings;

public final class CheckableRowBinding {
  private final LinearLayout rootView;

  public final CheckBox checkBox;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  private CheckableRowBinding(LinearLayout rootView, CheckBox checkBox,
      LinearLayout firstLayout, LinearLayout secondLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CheckableRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckableRowBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup. A break from the label therefore reports exactly
    // the view that was not found, and checkBox is checked before firstLayout.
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
      // There is no lookup for secondLayout: the root itself is cast, so it cannot be missing. A
      // root of another type throws ClassCastException instead.
      LinearLayout secondLayout = (LinearLayout) rootView;
      return new CheckableRowBinding(secondLayout, checkBox, firstLayout, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
