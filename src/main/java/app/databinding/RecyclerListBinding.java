/*
 * Declares the typed views of the recycler_list data-binding layout. A concrete subclass fills
 * these fields and runs the bindings. inflate goes through ViewDataBinding.inflateInternal with no
 * parent and no attach, which builds the binding for that layout; the result is cast to this type.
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

public abstract class RecyclerListBinding extends ViewDataBinding {
  public final LinearLayout layoutMain;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout firstRefresh;

  public final SwipeRefreshLayout secondRefresh;

  public final TextView emptyText;

  /**
   * localFieldCount is the number of observable fields the subclass tracks.
   * RecyclerListBindingImpl passes zero.
   */
  protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout layoutMain, RecyclerView recyclerView, SwipeRefreshLayout firstRefresh,
      SwipeRefreshLayout secondRefresh, TextView emptyText) {
    super(bindingComponent, root, localFieldCount);
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.firstRefresh = firstRefresh;
    this.secondRefresh = secondRefresh;
    this.emptyText = emptyText;
  }

  /**
   * Delegates to the two-argument overload with a null binding component.
   */
  public static RecyclerListBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * The cast holds only if the binding built for recycler_list is a subclass of this type.
   */
  public static RecyclerListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (RecyclerListBinding) inflateInternal(inflater, R.layout.recycler_list, null, false, bindingComponent);
  }
}
