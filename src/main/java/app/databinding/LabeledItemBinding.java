/*
 * Wraps the labeled_item layout: a LinearLayout root, a content_layout container and one TextView.
 * inflate creates the tree from the layout and hands it to bind. bind casts the root before any
 * lookup, then finds content_layout and the TextView, and throws NullPointerException naming the
 * first ID it cannot find.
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

import kr.co.solvinor.hitai2.R;

/**
 * Binding for R.layout.labeled_item. getRoot() and layoutMain return the same LinearLayout.
 */
public final class LabeledItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Found by ID under the root, so it is a separate view from layoutMain.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView label;

  private LabeledItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout contentLayout, @NonNull TextView label) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.contentLayout = contentLayout;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached binding with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.labeled_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this cast comes first, a root of any other type fails with ClassCastException
      // before a single ID is checked.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The label field is bound to ID button, not label.
      id = R.id.button;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LabeledItemBinding((LinearLayout) rootView, layoutMain, contentLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
