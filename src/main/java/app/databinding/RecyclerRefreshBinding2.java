/*
 * Binds the recycler_refresh layout, which holds a RecyclerView, two SwipeRefreshLayouts and a
 * TextView under a LinearLayout root. inflate builds the tree and passes it to bind. bind casts
 * the root, then looks up recycler_view, refresh_layout, empty_refresh_layout and message_text in
 * that order. It stops at the first one missing and throws NullPointerException with that
 * resource's name. The binding only holds references and sets no listeners or adapters on them.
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

public final class RecyclerRefreshBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A second refresh container, separate from refreshLayout; bind requires both.
   */
  @NonNull
  public final SwipeRefreshLayout emptyRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Bound to R.id.message_text, so text a caller sets through titleText goes to the view with that
   * ID.
   */
  @NonNull
  public final TextView titleText;

  /**
   * recyclerView comes before the two refresh layouts here. Both refresh arguments share a type,
   * so swapping them in bind would compile yet bind each field to the other view.
   */
  private RecyclerRefreshBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SwipeRefreshLayout emptyRefreshLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyRefreshLayout = emptyRefreshLayout;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the view to it happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, the same object getRoot returns. The cast runs first, so
      // a non-LinearLayout root throws ClassCastException before any lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_refresh_layout;
      SwipeRefreshLayout emptyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RecyclerRefreshBinding2((LinearLayout) rootView, contentLayout, recyclerView,
          refreshLayout, emptyRefreshLayout, titleText);
    }
    // Example: if only empty_refresh_layout is missing, the recycler and refresh lookups pass, id
    // still holds R.id.empty_refresh_layout at the break, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
