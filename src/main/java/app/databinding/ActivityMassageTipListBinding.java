/*
 * Binds the activity_massage_tip_list layout, which carries two SwipeRefreshLayouts and a
 * RecyclerView. bind requires all three, in the order swipe_refresh_layout, recycler_view,
 * swipe_refresh_layout_else, and fails on the first one absent. Any layout used with this binding
 * must therefore contain all three ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityMassageTipListBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Looked up separately from the refresh layouts. findChildViewById matches an id anywhere among
   * the root's descendants, so this view may sit inside either of them.
   */
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefreshLayoutElse;

  private ActivityMassageTipListBinding(LinearLayout rootView,
      SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayoutElse) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayoutElse = swipeRefreshLayoutElse;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMassageTipListBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_massage_tip_list, null, false));
  }

  public static ActivityMassageTipListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout_else;
      // This has the same SwipeRefreshLayout type as the first lookup, so only the id tells them
      // apart. Swapping the two ids in the layout would silently swap the fields.
      SwipeRefreshLayout swipeRefreshLayoutElse = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutElse == null) {
        break missingId;
      }

      return new ActivityMassageTipListBinding((LinearLayout) rootView, swipeRefreshLayout,
          recyclerView, swipeRefreshLayoutElse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
