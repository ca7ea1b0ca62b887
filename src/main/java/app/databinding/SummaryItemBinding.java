/*
 * Binds summary_item: a LinearLayout root with title, label and value TextViews found by id.
 * inflate builds the row against the given parent and attaches it only on request, then passes it
 * to bind. bind reports the first missing id by name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class SummaryItemBinding {
  private final LinearLayout rootView;

  public final TextView tvSummaryTitle;
  public final TextView tvSummaryLabel;
  public final TextView tvSummaryValue;

  private SummaryItemBinding(LinearLayout rootView, TextView tvSummaryTitle,
      TextView tvSummaryLabel, TextView tvSummaryValue) {
    this.rootView = rootView;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvSummaryLabel = tvSummaryLabel;
    this.tvSummaryValue = tvSummaryValue;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SummaryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the row's XML layout params resolve against it, while false defers
    // attaching to the next step.
    View root = inflater.inflate(R.layout.summary_item, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryItemBinding bind(View rootView) {
    // After a break this holds the missing view's id, which becomes the exception message.
    int id;
    missingId: {
      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_label;
      TextView tvSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryLabel == null) {
        break missingId;
      }

      id = R.id.tv_summary_value;
      TextView tvSummaryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryValue == null) {
        break missingId;
      }

      return new SummaryItemBinding((LinearLayout) rootView, tvSummaryTitle, tvSummaryLabel,
          tvSummaryValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
