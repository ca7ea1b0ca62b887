/*
 * Binds the edit_text_row layout: an editable field, a title text view and the root row, which is
 * also exposed as container. inflate delegates to inflateWithParent with no parent, and both end
 * in bind, which throws with the name of the first required id it cannot find.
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
 * EditTextRowBinding 뷰바인딩 클래스
 */
public final class EditTextRowBinding {
    private final LinearLayout rootView;

    public final ClearEditText editText;

    public final LinearLayout container;

    public final TextView textView;

    private EditTextRowBinding(
            LinearLayout rootView,
            ClearEditText editText,
            LinearLayout container,
            TextView textView
    ) {
        this.rootView = rootView;
        this.editText = editText;
        this.container = container;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflater generates no parent-specific layout parameters for the
     * root, and the row is not attached.
     */
    public static EditTextRowBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static EditTextRowBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches by itself. The addView below is the only attach step, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.edit_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditTextRowBinding bind(View rootView) {
        // id holds the view being looked up, reported if it is missing.
        int id;
        missingId:
        {
            id = R.id.editText;
            ClearEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // container is the root row itself, not a separate child, so it cannot be null once
            // this cast succeeds.
            LinearLayout container = (LinearLayout) rootView;

            // The field textView is found through the id titleText.
            id = R.id.titleText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when both editText and titleText were found under the root.
            return new EditTextRowBinding((LinearLayout) rootView, editText, container, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
