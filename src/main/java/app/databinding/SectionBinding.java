/*
 * Binds the section layout: a list container, an included row bound by IncludedItemBinding, and
 * title, subtitle and footer labels, under a LinearLayout root exposed as headerLayout. bind
 * checks listLayout, then the include, then the three labels. It fails at the first missing id
 * with a NullPointerException that names it. inflate builds the tree and hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class SectionBinding {
  public final LinearLayout listLayout;

  public final LinearLayout headerLayout;

  /**
   * Binding of the view found under R.id.section_item; it is bound right after that lookup.
   */
  public final IncludedItemBinding includedItem;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  private final LinearLayout rootView;

  private SectionBinding(LinearLayout rootView, LinearLayout listLayout, LinearLayout headerLayout,
      IncludedItemBinding includedItem, TextView titleText, TextView subtitleText,
      TextView footerText) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.headerLayout = headerLayout;
    this.includedItem = includedItem;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the addView below is the only step that attaches.
    View root = inflater.inflate(R.layout.section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SectionBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      LinearLayout listLayout;
      id = R.id.listLayout;
      listLayout = ViewBindings.findChildViewById(rootView, R.id.listLayout);
      if (listLayout == null) {
        break missingId;
      }
      // headerLayout is not a lookup: it is the root cast to LinearLayout, so getRoot and
      // headerLayout return the same view.
      LinearLayout headerLayout = (LinearLayout) rootView;
      View included_item;
      // The include is found by R.id.section_item, not by the included_item of the local name.
      id = R.id.section_item;
      included_item = ViewBindings.findChildViewById(rootView, R.id.section_item);
      if (included_item == null) {
        break missingId;
      }
      // Binding the include before the label lookups means its own failures come before a missing
      // rowTitleText is reported.
      IncludedItemBinding bindingIncludedItem = IncludedItemBinding.bind(included_item);
      TextView titleText;
      // The title and subtitle use the ids rowTitleText and rowSubtitleText.
      id = R.id.rowTitleText;
      titleText = ViewBindings.findChildViewById(rootView, R.id.rowTitleText);
      if (titleText == null) {
        break missingId;
      }
      TextView subtitleText;
      id = R.id.rowSubtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, R.id.rowSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }
      TextView footerText;
      id = R.id.footerText;
      footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
      if (footerText == null) {
        break missingId;
      }
      return new SectionBinding((LinearLayout) rootView, listLayout, headerLayout, bindingIncludedItem,
          titleText, subtitleText, footerText);
    }
    // Example: a layout lacking only footerText leaves id at R.id.footerText, and that resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
