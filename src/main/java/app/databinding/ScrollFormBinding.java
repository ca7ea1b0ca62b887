/*
 * Binds the scroll_form layout: two containers found by id, the root exposed as container3, a
 * ScrollView and a text view. inflate and inflateWithParent both end in bind, which checks four
 * ids in order and throws with the name of the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * ScrollFormBinding 뷰바인딩 클래스
 */
public final class ScrollFormBinding {
    private final LinearLayout rootView;

    public final LinearLayout container1;

    public final LinearLayout container2;

    public final LinearLayout container3;

    public final ScrollView scrollView;

    public final TextView textView;

    private ScrollFormBinding(
            LinearLayout rootView,
            LinearLayout container1,
            LinearLayout container2,
            LinearLayout container3,
            ScrollView scrollView,
            TextView textView
    ) {
        this.rootView = rootView;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given parent-specific layout
     * parameters.
     */
    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ScrollFormBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.scroll_form, parent, false);
        // attachToParent requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollFormBinding bind(View rootView) {
        // id holds the view being looked up, reported if it is missing.
        int id;
        missingId:
        {
            // Lookups run in field order. With container1 present and container2 absent, the error
            // names scroll_form_container2.
            id = R.id.scroll_form_container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.scroll_form_container2;
            LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            // container3 is taken from the root between lookups. The cast throws
            // ClassCastException if rootView is not a LinearLayout, but only once both earlier
            // lookups have succeeded.
            LinearLayout container3 = (LinearLayout) rootView;

            id = R.id.scroll_form_scrollView;
            // The assignment casts the found view to ScrollView, so a view of another class under
            // this id throws ClassCastException instead of the missing-view error.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The field textView maps to the id emptyText. Each binding searches only its own
            // root, so other layouts using the same id do not affect this lookup.
            id = R.id.emptyText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. rootView is passed both as the root and
            // as container3.
            return new ScrollFormBinding((LinearLayout) rootView, container1, container2, container3,
                    scrollView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
