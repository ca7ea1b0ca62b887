/*
 * Binds the recycler_list2 layout: the root, exposed both by getRoot and as container, plus one
 * RecyclerView found by id. inflate creates the layout and passes it to bind, which throws with
 * the id's name if the list view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * RecyclerListBinding2 뷰바인딩 클래스
 */
public final class RecyclerListBinding2 {
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    private RecyclerListBinding2(
            LinearLayout rootView,
            LinearLayout container,
            RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null if attachToParent is true, because addView is called on it.
     */
    public static RecyclerListBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.recycler_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding2 bind(View rootView) {
        // id holds the view being looked up, reported if it is missing.
        int id;
        missingId:
        {
            // The root cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when the list is present.
            LinearLayout container = (LinearLayout) rootView;

            // This is the only lookup. Setting id first lets the error below name it.
            id = R.id.recycler_list2_recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView and container receive the same object.
            return new RecyclerListBinding2((LinearLayout) rootView, container, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
