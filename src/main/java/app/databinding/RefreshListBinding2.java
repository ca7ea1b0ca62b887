/*
 * Binds the refresh_list2 layout into typed fields. inflate always inflates detached, adds the
 * root to parent when asked, and hands it to bind. bind takes the root as layoutMain, then looks
 * up the recycler, the two refresh layouts and the empty text by id, in that order. The first
 * missing id ends bind with a NullPointerException carrying that id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.solvinor.hitai2.R;

import androidx.viewbinding.ViewBindings;

/**
 * rootView and layoutMain are the same LinearLayout. The recycler, both refresh layouts and the empty
 * text are descendants found by id.
 */
public final class RefreshListBinding2 {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout firstRefresh;

  public final SwipeRefreshLayout secondRefresh;

  public final TextView emptyText;

  private RefreshListBinding2(LinearLayout rootView, LinearLayout layoutMain,
      RecyclerView recyclerView, SwipeRefreshLayout firstRefresh,
      SwipeRefreshLayout secondRefresh, TextView emptyText) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
    this.emptyText = emptyText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes yield no layout params until the root is
   * added to a container.
   */
  public static RefreshListBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns this layout's root, which is added by hand
   * only when attachToParent is true. attachToParent true with a null parent throws at addView.
   */
  public static RefreshListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding2 bind(View rootView) {
    // id always holds the id being looked up. A break from the labeled block carries the failing
    // id to the message below.
    int id;
    missingId: {
      // layoutMain is the root itself, taken before any id is recorded, so it can never raise the
      // missing-id error. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutMain = (LinearLayout) rootView;
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.firstRefresh;
      SwipeRefreshLayout firstRefresh = ViewBindings.findChildViewById(rootView, R.id.firstRefresh);
      if (firstRefresh == null) {
        break missingId;
      }
      // The two refresh layouts are separate views with separate ids. A missing secondRefresh is
      // reported under its own name even when firstRefresh was found.
      id = R.id.secondRefresh;
      SwipeRefreshLayout secondRefresh = ViewBindings.findChildViewById(rootView, R.id.secondRefresh);
      if (secondRefresh == null) {
        break missingId;
      }
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
      if (emptyText == null) {
        break missingId;
      }
      // The root is cast again for the root field. Both casts give the same object as layoutMain.
      return new RefreshListBinding2((LinearLayout) rootView, layoutMain, recyclerView, firstRefresh, secondRefresh, emptyText);
    }
    // Reached only by a break. getResourceName turns the recorded integer into its resource name,
    // so a missing emptyText, for example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
