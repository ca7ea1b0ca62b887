/*
 * Binds dialog_confirm: a LinearLayout root holding title, message and extra_button TextViews.
 * inflate creates the tree and optionally attaches it to a parent. bind then resolves the three
 * children and throws a NullPointerException naming the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class DialogConfirmBinding {
  private final LinearLayout rootView;

  public final TextView title;
  public final TextView message;
  public final TextView extraButton;

  private DialogConfirmBinding(LinearLayout rootView, TextView title, TextView message,
      TextView extraButton) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.extraButton = extraButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Only the attachToParent check below attaches the root, never the inflater, so the returned
    // root is added to the parent at most once.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogConfirmBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // extra_button is required just like title and message, so a layout without it cannot be
      // bound by this class.
      id = R.id.extra_button;
      TextView extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      return new DialogConfirmBinding((LinearLayout) rootView, title, message, extraButton);
    }
    // Reached only by a break; id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
