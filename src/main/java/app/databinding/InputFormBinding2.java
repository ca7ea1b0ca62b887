/*
 * Binds the input_form2 layout: one ClearEditText, one inner container, three text views and the
 * root, which is exposed again as layoutMain. Inflation goes through inflateWithParent, whose
 * result is passed to bind. bind checks five ids in order and throws with the name of the first
 * that is absent, so a returned binding has no null fields.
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
 * InputFormBinding2 뷰바인딩 클래스
 */
public final class InputFormBinding2 {
    /**
     * Root of the inflated layout, also exposed as layoutMain.
     */
    private final LinearLayout rootView;

    public final ClearEditText editText;

    public final LinearLayout container1;

    public final LinearLayout layoutMain;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    private InputFormBinding2(
            LinearLayout rootView,
            ClearEditText editText,
            LinearLayout container1,
            LinearLayout layoutMain,
            TextView textView1,
            TextView textView2,
            TextView textView3
    ) {
        this.rootView = rootView;
        this.editText = editText;
        this.container1 = container1;
        this.layoutMain = layoutMain;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, leaving placement to the caller.
     */
    public static InputFormBinding2 inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static InputFormBinding2 inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.input_form2, parent, false);
        // When this is true, parent must be non-null, since addView is called on it directly.
        // inflate always passes false, so that path never reaches here with a null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputFormBinding2 bind(View rootView) {
        // id holds the view being looked up, reported if it is missing.
        int id;
        missingId:
        {
            // Every id looked up here carries the input_form2_ prefix, but the field names drop
            // it, so searching the layout for a field name will not find its view.
            id = R.id.input_form2_editText;
            ClearEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.input_form2_container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            // layoutMain needs no lookup because it is the root. The lookups that follow still
            // search beneath this same view.
            LinearLayout layoutMain = (LinearLayout) rootView;

            id = R.id.input_form2_textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.input_form2_textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.input_form2_textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // rootView and layoutMain receive the same object.
            return new InputFormBinding2((LinearLayout) rootView, editText, container1, layoutMain,
                    textView1, textView2, textView3);
        }
        // For example, if input_form2_textView2 is absent, this names that id even though
        // textView1 was found before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
