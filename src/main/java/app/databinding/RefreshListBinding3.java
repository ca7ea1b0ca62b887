/*
 * Binds the refresh_list3 layout: the root (also given as container1), a second container, a
 * RecyclerView, two SwipeRefreshLayouts and a text view. inflate creates the layout, attaches it
 * only on request and hands the root to bind. bind resolves five ids in a fixed order and throws
 * with the name of the first missing one.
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

/**
 * RefreshListBinding3 뷰바인딩 클래스
 */
public final class RefreshListBinding3 {
    private final LinearLayout rootView;

    public final LinearLayout container1;

    public final LinearLayout container2;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout1;

    public final SwipeRefreshLayout refreshLayout2;

    public final TextView textView;

    private RefreshListBinding3(
            LinearLayout rootView,
            LinearLayout container1,
            LinearLayout container2,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout1,
            SwipeRefreshLayout refreshLayout2,
            TextView textView
    ) {
        this.rootView = rootView;
        this.container1 = container1;
        this.container2 = container2;
        this.recyclerView = recyclerView;
        this.refreshLayout1 = refreshLayout1;
        this.refreshLayout2 = refreshLayout2;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must not be null, as addView is called on it after
     * inflation.
     */
    public static RefreshListBinding3 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.refresh_list3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshListBinding3 bind(View rootView) {
        // id holds the view being looked up, reported if it is missing.
        int id;
        missingId:
        {
            // container1 is the root. Because this cast runs first, a root that is not a
            // LinearLayout throws ClassCastException before any id is checked.
            LinearLayout container1 = (LinearLayout) rootView;

            // Only this id carries the refresh_list3_ prefix. The others use generic names such as
            // recyclerView and refreshLayout.
            id = R.id.refresh_list3_container2;
            LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // refreshLayout1 is found by R.id.refreshLayout and refreshLayout2 by
            // R.id.secondRefreshLayout; the field numbers do not appear in the ids.
            SwipeRefreshLayout refreshLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout1 == null) {
                break missingId;
            }

            id = R.id.secondRefreshLayout;
            SwipeRefreshLayout refreshLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout2 == null) {
                break missingId;
            }

            // The field textView maps to the id emptyText.
            id = R.id.emptyText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Two arguments share the SwipeRefreshLayout type, so swapping refreshLayout1 and
            // refreshLayout2 here would still compile but bind each field to the other view.
            return new RefreshListBinding3((LinearLayout) rootView, container1, container2,
                    recyclerView, refreshLayout1, refreshLayout2, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
