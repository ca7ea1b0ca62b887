/*
 * Declares the data-binding form of activity_my_review, whose fields hold the list, its two
 * refresh containers and the empty text. inflate delegates to ViewDataBinding.inflateInternal with
 * the default binding component, which picks the concrete binding class registered for the layout.
 * Unlike the view bindings here, there is no bind method, and layoutMain is passed in separately
 * from the root rather than aliased to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.solvinor.hitai2.R;

/**
 * Data-binding base for the activity_my_review layout; RefreshListBinding supplies the views and
 * does the binding.
 */
public abstract class ActivityMyReviewBinding extends ViewDataBinding {
  public final LinearLayout layoutMain;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final SwipeRefreshLayout swipeRefreshLayoutEmpty;
  public final TextView emptyText;

  protected ActivityMyReviewBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout layoutMain, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      SwipeRefreshLayout swipeRefreshLayoutEmpty, TextView emptyText) {
    // localFieldCount is the number of observable fields the subclass registers with the base
    // class.
    super(bindingComponent, root, localFieldCount);
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayoutEmpty = swipeRefreshLayoutEmpty;
    this.emptyText = emptyText;
  }

  public static ActivityMyReviewBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.activity_my_review, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
