/*
 * Holds typed references to five views of a data-bound page and inflates that page through the
 * data binding library. Subclasses pass views they have already found up through the protected
 * constructor. inflate and inflateWith return whatever binding the library creates for the
 * abstract_page layout, cast to this type.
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

public abstract class AbstractPageBinding extends ViewDataBinding {
  public final LinearLayout layoutMain;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout topRefreshLayout;

  public final SwipeRefreshLayout bottomRefreshLayout;

  public final TextView emptyText;

  protected AbstractPageBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout layoutMain, RecyclerView recyclerView, SwipeRefreshLayout topRefreshLayout,
      SwipeRefreshLayout bottomRefreshLayout, TextView emptyText) {
    // The superclass keeps the root and the count of observed local fields; the five view fields
    // are only stored here, never looked up.
    super(bindingComponent, root, localFieldCount);
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.topRefreshLayout = topRefreshLayout;
    this.bottomRefreshLayout = bottomRefreshLayout;
    this.emptyText = emptyText;
  }

  public static AbstractPageBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // A null binding component is passed on, so this inflation gets no custom component.
    return inflateWith(inflater, null);
  }

  public static AbstractPageBinding inflateWith(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and without attaching; the cast throws ClassCastException if the
    // library returns a binding of some other type for this layout.
    return (AbstractPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.abstract_page, null, false, bindingComponent);
  }
}
