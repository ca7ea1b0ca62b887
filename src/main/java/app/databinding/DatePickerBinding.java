/*
 * Exposes the date_picker layout's picker and two labels as typed fields. inflate creates the tree
 * and hands it to bind, which first requires a DatePicker child and then the two text children.
 * bind throws with the first id it cannot find. getRoot returns the LinearLayout root, which is
 * also stored as contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class DatePickerBinding {
  public final DatePicker datePicker;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  private final LinearLayout rootView;

  private DatePickerBinding(LinearLayout rootView, DatePicker datePicker,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root with the parent's layout
    // params.
    View root = inflater.inflate(R.layout.date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      DatePicker datePicker;
      id = R.id.datePicker;
      datePicker = ViewBindings.findChildViewById(rootView, R.id.datePicker);
      if (datePicker == null) {
        break missingId;
      }
      // The root serves as contentLayout; a root that is not a LinearLayout throws
      // ClassCastException before the text lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;
      TextView titleText;
      // The title is looked up under dateTitleText, not titleText, so the layout must use that id.
      id = R.id.dateTitleText;
      titleText = ViewBindings.findChildViewById(rootView, R.id.dateTitleText);
      if (titleText == null) {
        break missingId;
      }
      TextView subtitleText;
      id = R.id.dateSubtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, R.id.dateSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }
      return new DatePickerBinding((LinearLayout) rootView, datePicker, contentLayout, titleText,
          subtitleText);
    }
    // getResourceName turns the stored id into its full resource name for the message; e.g.
    // R.id.dateSubtitleText when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
