/*
 * Declares the typed fields of the list_fragment data-binding layout: a main LinearLayout, a
 * RecyclerView, two SwipeRefreshLayouts and an empty-state TextView. The class is abstract; both
 * inflate paths go through ViewDataBinding.inflateInternal, whose result is cast to this type.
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

public abstract class ListFragmentBinding extends ViewDataBinding
{

    public final LinearLayout layoutMain;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final SwipeRefreshLayout secondRefreshLayout;

    public final TextView emptyText;

    /**
     * obj, view and i go straight to the ViewDataBinding constructor; the five views are stored as
     * given, with no null checks.
     */
    protected ListFragmentBinding(Object obj, View view, int i, LinearLayout layoutMain, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, SwipeRefreshLayout secondRefreshLayout, TextView emptyText)
    {
        super(obj, view, i);
        this.layoutMain = layoutMain;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.secondRefreshLayout = secondRefreshLayout;
        this.emptyText = emptyText;
    }

    public static ListFragmentBinding inflate(LayoutInflater view)
    {
        // The default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        return inflateWith(view, null);
    }

    public static ListFragmentBinding inflateWith(LayoutInflater view, Object component)
    {
        // Inflates with no parent and attachToRoot false, so the result is detached; component is
        // passed through unchanged.
        return (ListFragmentBinding)ViewDataBinding.inflateInternal(view, R.layout.list_fragment, null, false, component);
    }
}
