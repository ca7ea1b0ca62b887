/*
 * Binds the grid_layout resource to seven LinearLayout fields named first through seventh. bind
 * looks up first and third through seventh by id and takes the root itself as secondLayout. The
 * root and secondLayout are therefore one view, and secondLayout can never be reported missing. A
 * binding is returned only when every lookup succeeds; otherwise NullPointerException names the
 * first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class GridLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  /**
   * Holds the same object as the private root; no child with a secondLayout id is searched for.
   */
  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Arguments run first to seventh after the root, which differs from the field declaration order.
   * All are LinearLayout, so a swapped pair still compiles.
   */
  private GridLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout,
      @NonNull LinearLayout sixthLayout, @NonNull LinearLayout seventhLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches by hand afterwards, because inflating with
    // attachment would return the parent rather than the root that bind expects. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // The cast comes after the firstLayout check. A missing firstLayout is therefore reported by
      // id before a root of the wrong type fails with ClassCastException.
      LinearLayout secondLayout = (LinearLayout) rootView;

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourthLayout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fifthLayout;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.sixthLayout;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.seventhLayout;
      LinearLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      return new GridLayoutBinding(secondLayout, firstLayout, secondLayout, thirdLayout,
          fourthLayout, fifthLayout, sixthLayout, seventhLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
