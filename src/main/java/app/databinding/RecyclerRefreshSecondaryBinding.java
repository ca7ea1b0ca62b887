/*
 * Binds R.layout.recycler_refresh_secondary to final fields. inflate creates the view tree and
 * hands the root to bind. bind casts the root to LinearLayout and then resolves four children by
 * id in a fixed order, stopping at the first missing one with a NullPointerException that names
 * its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * View holder for a list layout with two swipe-refresh containers and an empty-state label. The
 * root is also exposed as layoutMain.
 */
public final class RecyclerRefreshSecondaryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRefreshLayout secondRefreshLayout;

  @NonNull
  public final TextView emptyText;

  private RecyclerRefreshSecondaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMain, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SwipeRefreshLayout secondRefreshLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.secondRefreshLayout = secondRefreshLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRefreshSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView, which requires a non-null parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.recycler_refresh_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshSecondaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes all lookups, so a root of the wrong type throws ClassCastException
      // before any id is checked.
      LinearLayout layoutMain = (LinearLayout) rootView;

      // Only the RecyclerView id carries the recycler_refresh_secondary_ prefix, and the three ids
      // after it are unprefixed.
      id = R.id.recycler_refresh_secondary_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Each assignment to id comes before its lookup, so a failed lookup leaves id pointing at
      // that view.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.secondRefreshLayout;
      SwipeRefreshLayout secondRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRefreshLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView and layoutMain are the same object.
      return new RecyclerRefreshSecondaryBinding(layoutMain, layoutMain, recyclerView,
          refreshLayout, secondRefreshLayout, emptyText);
    }
    // For example, if emptyText is absent, id is R.id.emptyText, and getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
