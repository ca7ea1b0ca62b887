/*
 * Declares the data-binding class for the list_refresh layout, exposing the list, its two
 * SwipeRefreshLayouts, a content layout and three TextViews as final fields. Instances come from
 * inflate, which asks ViewDataBinding.inflateInternal for the binding the data binding framework
 * creates for that layout and casts it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kr.co.solvinor.hitai2.R;

public abstract class ListRefreshBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshBottom;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshTop;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtTop;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the remaining
   * views are only stored.
   */
  protected ListRefreshBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerList, @NonNull SwipeRefreshLayout swipeRefreshBottom,
      @NonNull SwipeRefreshLayout swipeRefreshTop, @NonNull TextView footerText,
      @NonNull TextView txtCount, @NonNull TextView txtTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerList = recyclerList;
    this.swipeRefreshBottom = swipeRefreshBottom;
    this.swipeRefreshTop = swipeRefreshTop;
    this.footerText = footerText;
    this.txtCount = txtCount;
    this.txtTop = txtTop;
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as the binding component, so this overload supplies no component of its own.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only if the framework's binding for R.layout.list_refresh extends this
    // class; otherwise it throws ClassCastException.
    return (ListRefreshBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_refresh, root,
        attachToRoot, bindingComponent);
  }
}
