/*
 * Binds the recycler_layout layout, whose root doubles as layoutMain, together with its list, two
 * refresh containers and empty-state text. inflate creates the tree and calls bind. bind casts the
 * root first, then looks up the four children in order and throws NullPointerException naming the
 * first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

/**
 * Binding for R.layout.recycler_layout. layoutMain and getRoot() return the same root
 * LinearLayout.
 */
public final class RecyclerLayoutBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshOne;

  public final SwipeRefreshLayout refreshTwo;

  public final TextView emptyText;

  private RecyclerLayoutBinding(LinearLayout rootView, LinearLayout layoutMain,
      RecyclerView list, SwipeRefreshLayout refreshOne,
      SwipeRefreshLayout refreshTwo, TextView emptyText) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.list = list;
    this.refreshOne = refreshOne;
    this.refreshTwo = refreshTwo;
    this.emptyText = emptyText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: nothing is attached, and no parent layout parameters apply to the root.
   */
  public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so the inflater returns the
    // layout root. parent must be non-null when attachToParent is true, and bind runs after the
    // root is already attached.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The root becomes layoutMain by a cast rather than a lookup, because the child search
      // never matches the root itself. The cast runs before any lookup, so a root of another type
      // throws ClassCastException instead of the missing-id error.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_one;
      SwipeRefreshLayout refreshOne = ViewBindings.findChildViewById(rootView, id);
      if (refreshOne == null) {
        break missingId;
      }

      id = R.id.refresh_two;
      SwipeRefreshLayout refreshTwo = ViewBindings.findChildViewById(rootView, id);
      if (refreshTwo == null) {
        break missingId;
      }

      // emptyText is required like the others, so a layout without it fails binding even when the
      // list is present.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // This cast repeats the one for layoutMain and cannot fail here, so both fields hold the
      // same object.
      return new RecyclerLayoutBinding((LinearLayout) rootView, layoutMain, list, refreshOne,
          refreshTwo, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
