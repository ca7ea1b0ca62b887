/*
 * Binds R.layout.recycler_refresh3, a LinearLayout root holding a RecyclerView, two
 * SwipeRefreshLayout containers and an empty-state label. inflate creates the view tree and passes
 * it to bind. bind casts the root, looks up the four children by id in a fixed order, and throws a
 * NullPointerException naming the first id with no view.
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

public final class RecyclerRefreshBinding3 {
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

  private RecyclerRefreshBinding3(@NonNull LinearLayout rootView,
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
  public static RecyclerRefreshBinding3 inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRefreshBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true, the root is added to parent afterwards,
    // so parent must be non-null then.
    View root = inflater.inflate(R.layout.recycler_refresh3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root that is not a LinearLayout fails
      // with ClassCastException rather than with the missing-view NullPointerException below.
      LinearLayout layoutMain = (LinearLayout) rootView;

      // These are plain unprefixed ids, and findChildViewById searches the root's descendants, not
      // the root itself.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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
      return new RecyclerRefreshBinding3(layoutMain, layoutMain, recyclerView,
          refreshLayout, secondRefreshLayout, emptyText);
    }
    // This line is reached only through a break. For example, if refreshLayout is absent, id is
    // R.id.refreshLayout, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
