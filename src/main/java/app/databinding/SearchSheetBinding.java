/*
 * Binds a search sheet layout: an input field, a search icon, filter rows, an inner scroll view
 * and an empty-state label under a LinearLayout root. The root is also exposed as linFilter2, so
 * that field and getRoot return one object. inflate creates the tree and passes it to bind, which
 * finds each of the other nine views by id and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.view.ClearEditText;
import kr.co.solvinor.hitai2.R;

public final class SearchSheetBinding {
    /**
     * Returned by getRoot; bind passes the same object as linFilter2.
     */
    private final LinearLayout rootView;

    public final ClearEditText etSearch;

    public final ImageView iconSearch;

    public final LinearLayout linFilter1;

    /**
     * Not a child: bind fills it with the root.
     */
    public final LinearLayout linFilter2;

    public final LinearLayout linFilter3;

    public final LinearLayout linFilter4;

    public final LinearLayout linFilter6;

    public final LinearLayout linFilter7;

    public final ScrollView scrollInner;

    public final TextView tvEmpty;

    private SearchSheetBinding(LinearLayout rootView, ClearEditText etSearch,
            ImageView iconSearch, LinearLayout linFilter1,
            LinearLayout linFilter2, LinearLayout linFilter3,
            LinearLayout linFilter4, LinearLayout linFilter6,
            LinearLayout linFilter7, ScrollView scrollInner,
            TextView tvEmpty) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.iconSearch = iconSearch;
        this.linFilter1 = linFilter1;
        this.linFilter2 = linFilter2;
        this.linFilter3 = linFilter3;
        this.linFilter4 = linFilter4;
        this.linFilter6 = linFilter6;
        this.linFilter7 = linFilter7;
        this.scrollInner = scrollInner;
        this.tvEmpty = tvEmpty;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to resolve the root's layout
        // parameters against, so they are dropped.
        return inflate(inflater, null, false);
    }

    public static SearchSheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here so that inflate returns the sheet's own root rather than
        // the parent; attaching happens below.
        View root = inflater.inflate(R.layout.search_sheet, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchSheetBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just tried;
        // only a full pass returns from inside.
        missingId: {
            // etSearch is filled from searchInput, and linFilter1 below from viewLayout1; the
            // error reports the looked-up id, not the field name.
            id = R.id.searchInput;
            ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iconSearch;
            ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
            if (iconSearch == null) {
                break missingId;
            }

            id = R.id.viewLayout1;
            LinearLayout linFilter1 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter1 == null) {
                break missingId;
            }

            // This cast supplies linFilter2; a non-LinearLayout root throws ClassCastException
            // after etSearch, iconSearch and linFilter1 are found, before linFilter3 is searched.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.linFilter3;
            LinearLayout linFilter3 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter3 == null) {
                break missingId;
            }

            id = R.id.linFilter4;
            LinearLayout linFilter4 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter4 == null) {
                break missingId;
            }

            id = R.id.linFilter6;
            LinearLayout linFilter6 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter6 == null) {
                break missingId;
            }

            id = R.id.linFilter7;
            LinearLayout linFilter7 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter7 == null) {
                break missingId;
            }

            id = R.id.scrollInner;
            // findChildViewById is generic, so this assignment casts; a view of another class
            // under scrollInner throws ClassCastException rather than reaching the missing-id
            // path.
            ScrollView scrollInner = ViewBindings.findChildViewById(rootView, id);
            if (scrollInner == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // rootView1 fills the linFilter2 slot between linFilter1 and linFilter3; the filter
            // parameters are all LinearLayouts, so a misordered argument would compile and bind
            // the wrong view.
            return new SearchSheetBinding((LinearLayout) rootView, etSearch, iconSearch,
                    linFilter1, rootView1, linFilter3, linFilter4, linFilter6, linFilter7,
                    scrollInner, tvEmpty);
        }
        // getResourceName turns the int id into its package:type/entry form; for example a missing
        // tvEmpty yields a name ending in id/tvEmpty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
