/*
 * Gives typed access to the scroll_content layout: top and bottom sections, a ScrollView and three
 * TextViews under a LinearLayout root. inflate builds the layout and hands the root to bind. bind
 * looks up top_layout and bottom_layout, casts the root, then finds scroll_view, title_text,
 * message_text and footerText. The first ID not found ends the lookups and is reported by name in
 * a NullPointerException. Otherwise the private constructor stores every reference once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ScrollContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Points at the same object as getRoot(), not at a child view.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  /**
   * Four arguments are LinearLayouts and three are TextViews, so bind's argument order must match
   * this parameter list exactly; a swap compiles but binds the wrong view.
   */
  private ScrollContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout layoutMain,
      @NonNull ScrollView scrollView, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.layoutMain = layoutMain;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached binding with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // layoutMain is the root itself, not a child. bind throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The ID is footerText in camelCase, so the layout must declare it with exactly that
      // spelling.
      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ScrollContentBinding((LinearLayout) rootView, topLayout, bottomLayout, layoutMain,
          scrollView, titleText, messageText, footerText);
    }
    // Example: if the layout lacks message_text, the top, bottom, scroll and title lookups pass,
    // id is left at R.id.message_text, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
