/*
 * Binds fragment_reservation_list: two SwipeRefreshLayouts (swipeTop and swipeBottom), a
 * RecyclerView and an emptyText TextView under a LinearLayout root. inflate builds the tree and
 * optionally attaches it. bind then checks the four IDs in the order swipe_top, recycler_view,
 * swipe_bottom, empty_text, failing on the first one that is absent.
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

public final class FragmentReservationListBinding {
  private final LinearLayout rootView;

  /**
   * The two SwipeRefreshLayouts are distinct views found by separate IDs, and the binding records
   * no parent or child relation between them and recyclerView.
   */
  public final SwipeRefreshLayout swipeTop;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeBottom;
  public final TextView emptyText;

  private FragmentReservationListBinding(LinearLayout rootView, SwipeRefreshLayout swipeTop,
      RecyclerView recyclerView, SwipeRefreshLayout swipeBottom, TextView emptyText) {
    this.rootView = rootView;
    this.swipeTop = swipeTop;
    this.recyclerView = recyclerView;
    this.swipeBottom = swipeBottom;
    this.emptyText = emptyText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReservationListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reservation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReservationListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_top;
      SwipeRefreshLayout swipeTop = ViewBindings.findChildViewById(rootView, id);
      if (swipeTop == null) {
        break missingId;
      }

      // recycler_view is searched from rootView, not from inside swipeTop, so the lookup does not
      // depend on which container holds it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_bottom;
      SwipeRefreshLayout swipeBottom = ViewBindings.findChildViewById(rootView, id);
      if (swipeBottom == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new FragmentReservationListBinding((LinearLayout) rootView, swipeTop, recyclerView,
          swipeBottom, emptyText);
    }
    // If swipe_top is missing, the message names swipe_top and none of the other three IDs is
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
