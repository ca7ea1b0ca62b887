/*
 * Wraps the recycler_refresh layout: a RecyclerView, two SwipeRefreshLayouts and an empty-state
 * text under a LinearLayout root that is also layoutMain. bind casts the root first and then
 * requires each of the four children by id. It throws with the resource name of the first one
 * missing. The one-argument inflate creates a detached tree for callers that add it themselves.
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

public final class RecyclerRefreshBinding {
  public final LinearLayout layoutMain;

  public final RecyclerView recyclerView;

  /**
   * The two refresh layouts are separate views, found under the distinct ids refreshLayout and
   * secondRefreshLayout.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final SwipeRefreshLayout secondRefreshLayout;

  public final TextView emptyText;

  private final LinearLayout rootView;

  private RecyclerRefreshBinding(LinearLayout rootView, LinearLayout layoutMain,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      SwipeRefreshLayout secondRefreshLayout, TextView emptyText) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.secondRefreshLayout = secondRefreshLayout;
    this.emptyText = emptyText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerRefreshBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerRefreshBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even if every child exists.
      LinearLayout layoutMain = (LinearLayout) rootView;
      RecyclerView recyclerView;
      id = R.id.recyclerView;
      // Children must be descendants of the root; these lookups never match the root itself.
      recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }
      SwipeRefreshLayout refreshLayout;
      id = R.id.refreshLayout;
      refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }
      SwipeRefreshLayout secondRefreshLayout;
      id = R.id.secondRefreshLayout;
      secondRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.secondRefreshLayout);
      if (secondRefreshLayout == null) {
        break missingId;
      }
      TextView emptyText;
      id = R.id.emptyText;
      emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
      if (emptyText == null) {
        break missingId;
      }
      return new RecyclerRefreshBinding((LinearLayout) rootView, layoutMain, recyclerView, refreshLayout,
          secondRefreshLayout, emptyText);
    }
    // If only emptyText is absent, the three earlier lookups pass, and id is R.id.emptyText when
    // the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
