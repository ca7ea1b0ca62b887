/*
 * Binds fragment_around_map to an address TextView, a filter TextView and a RecyclerView under a
 * LinearLayout root. Its bind uses chained null checks instead of a labeled block but gives the
 * same result: the first missing view, in the order address, filter, recycler, is named in the
 * exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class FragmentAroundMapBinding {
  private final LinearLayout rootView;

  public final TextView addressText;

  public final TextView filterText;

  public final RecyclerView recyclerView;

  private FragmentAroundMapBinding(LinearLayout rootView, TextView addressText, TextView filterText,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.filterText = filterText;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAroundMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_around_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id changes only when the previous lookup succeeded, so after a failure it still names the view
   * that was not found. Trace: if addressText is null, both later lookups are skipped,
   * recyclerView stays null, and the message names address_text.
   */
  public static FragmentAroundMapBinding bind(View rootView) {
    int id = R.id.address_text;
    TextView addressText = ViewBindings.findChildViewById(rootView, id);
    TextView filterText = null;
    RecyclerView recyclerView = null;
    if (addressText != null) {
      id = R.id.filter_text;
      filterText = ViewBindings.findChildViewById(rootView, id);
    }
    if (filterText != null) {
      id = R.id.recycler_view;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
    }
    // recyclerView is non-null only if all three lookups succeeded, so this single test covers
    // every failure.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentAroundMapBinding((LinearLayout) rootView, addressText, filterText, recyclerView);
  }
}
