/*
 * Binds the refresh_recycler layout into typed fields. Inflation is always detached, and the root
 * is added to parent only on request before bind runs. bind uses the root itself as layoutMain and
 * finds the recycler, both refresh layouts and the empty text by id. The first one not found
 * aborts bind with a NullPointerException naming that id.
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
 * rootView and layoutMain are one and the same LinearLayout. The recycler, both refresh layouts and
 * the empty text are descendants found by id.
 */
public final class RefreshRecyclerBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout firstRefresh;

  public final SwipeRefreshLayout secondRefresh;

  public final TextView emptyText;

  private RefreshRecyclerBinding(LinearLayout rootView, LinearLayout layoutMain,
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
   * Inflates with no parent and no attach. The root's own layout attributes therefore produce no
   * layout params until it is added somewhere.
   */
  public static RefreshRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only takes part in inflation here, since attachToRoot is always false; the root is
   * added by hand when attachToParent is true. A null parent with attachToParent true throws at
   * addView.
   */
  public static RefreshRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshRecyclerBinding bind(View rootView) {
    // id tracks the lookup in progress. Breaking out of the labeled block skips the constructor
    // and hands that id to the error at the end.
    int id;
    missingId: {
      // layoutMain is the root itself and is taken before any id is set. It cannot raise the
      // missing-id error, but a non-LinearLayout root fails this cast.
      LinearLayout layoutMain = (LinearLayout) rootView;
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }
      // Lookups stop at the first miss. If firstRefresh and emptyText were both absent, only
      // firstRefresh would be reported.
      id = R.id.firstRefresh;
      SwipeRefreshLayout firstRefresh = ViewBindings.findChildViewById(rootView, R.id.firstRefresh);
      if (firstRefresh == null) {
        break missingId;
      }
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
      // rootView is cast once more for the root field. The root field and layoutMain end up as one
      // object.
      return new RefreshRecyclerBinding((LinearLayout) rootView, layoutMain, recyclerView, firstRefresh, secondRefresh, emptyText);
    }
    // Runs only after a break. The recorded integer id is turned into its resource name, so the
    // message names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
