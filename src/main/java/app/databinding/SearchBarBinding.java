/*
 * Binds the search_bar layout: two ClearEditText fields, three containers found by id, the root
 * exposed again as layoutMain, and eight text views. inflate passes no parent to
 * inflateWithParent, which inflates, attaches if asked and calls bind. bind resolves thirteen ids
 * in a fixed order, breaks out at the first absent one and throws with its resource name. As a
 * result, the constructor only receives views that were found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.view.ClearEditText;
import kr.co.solvinor.hitai2.R;

/**
 * SearchBarBinding 뷰바인딩 클래스
 */
public final class SearchBarBinding {
    /**
     * Root of the inflated layout. layoutMain refers to the same object.
     */
    private final LinearLayout rootView;

    public final ClearEditText editText1;

    public final ClearEditText editText2;

    public final LinearLayout container1;

    public final LinearLayout container2;

    public final LinearLayout container3;

    public final LinearLayout layoutMain;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    private SearchBarBinding(
            LinearLayout rootView,
            ClearEditText editText1,
            ClearEditText editText2,
            LinearLayout container1,
            LinearLayout container2,
            LinearLayout container3,
            LinearLayout layoutMain,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8
    ) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.layoutMain = layoutMain;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves attaching to the caller.
     */
    public static SearchBarBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static SearchBarBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches here. The explicit addView below is the only place the view
        // joins parent, and it requires parent to be non-null.
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBarBinding bind(View rootView) {
        // id holds the view being looked up, reported if it is missing.
        int id;
        missingId:
        {
            // The edit fields are resolved first, so when both an edit field and a label are
            // missing, the error names the edit field.
            id = R.id.editText1;
            ClearEditText editText1 = ViewBindings.findChildViewById(rootView, id);
            if (editText1 == null) {
                break missingId;
            }

            id = R.id.editText2;
            ClearEditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }

            // container1 and container2 use search_bar_-prefixed ids, while container3 uses the
            // bare id container3.
            id = R.id.search_bar_container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.search_bar_container2;
            LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.container3;
            LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
            if (container3 == null) {
                break missingId;
            }

            // layoutMain is the root rather than a lookup, so rootView must be a LinearLayout or
            // this cast throws ClassCastException.
            LinearLayout layoutMain = (LinearLayout) rootView;

            id = R.id.search_bar_textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.search_bar_textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // From here on, field names and ids diverge. textView3 is label5, textView4 is
            // leftButton, textView5 is rightButton, textView7 is subtitleView and textView8 is
            // titleView. textView1, textView2 and textView6 keep prefixed ids.
            id = R.id.label5;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // leftButton and rightButton are read as TextView. A view whose class extends TextView
            // passes the assignment cast; any other class throws ClassCastException.
            id = R.id.leftButton;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.rightButton;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.search_bar_textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // titleView is the thirteenth and final lookup, and passing it is the only way to
            // reach the return below.
            id = R.id.titleView;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            // The fifteen arguments follow the constructor's order, and most share a type, so a
            // positional mix-up would compile and silently bind the wrong views.
            return new SearchBarBinding((LinearLayout) rootView, editText1, editText2, container1,
                    container2, container3, layoutMain, textView1, textView2, textView3, textView4,
                    textView5, textView6, textView7, textView8);
        }
        // For example, a layout without rightButton fails here with that name, even though label5
        // and leftButton were found before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
