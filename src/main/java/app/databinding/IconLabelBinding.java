/*
 * Binds the icon_label resource: two ImageViews and a TextView found by id, plus the root
 * LinearLayout, which also serves as contentLayout. inflate hands its freshly inflated root to
 * bind. bind throws NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class IconLabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Parameter order (root, two icons, contentLayout, label) differs from field order. bind passes
   * the root into both rootView and contentLayout.
   */
  private IconLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when asked, so bind always
    // receives the inflated root and not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.icon_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLabelBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // Not looked up by id: the cast makes the root itself contentLayout. A root that is not a
      // LinearLayout throws ClassCastException, but only after both icons were found and before
      // the label is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new IconLabelBinding(contentLayout, firstIcon, secondIcon, contentLayout,
          labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
