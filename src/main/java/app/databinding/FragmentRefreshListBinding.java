/*
 * Abstract data-binding holder for R.layout.fragment_refresh_list that exposes a root linear
 * layout, a RecyclerView, two SwipeRefreshLayout containers and an empty-state label as final
 * fields. The static inflate methods go through ViewDataBinding.inflateInternal, which builds a
 * concrete subclass whose constructor passes the resolved views to the protected constructor here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kr.co.solvinor.hitai2.R;

public abstract class FragmentRefreshListBinding extends ViewDataBinding {
  public final LinearLayout layoutMain;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final SwipeRefreshLayout secondRefreshLayout;

  public final TextView emptyText;

  /**
   * Each view reference is set once here and never reassigned, so a subclass must resolve every
   * view in its argument list to super.
   */
  protected FragmentRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMain, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      SwipeRefreshLayout secondRefreshLayout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.secondRefreshLayout = secondRefreshLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public static FragmentRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, so this one-argument overload forwards no DataBindingComponent.
    return inflate(inflater, null);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * layoutMain.
   */
  @NonNull
  public static FragmentRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The data-binding runtime creates the concrete subclass for R.layout.fragment_refresh_list,
    // because this class itself is abstract.
    return inflateInternal(inflater, R.layout.fragment_refresh_list, null, false, component);
  }
}
