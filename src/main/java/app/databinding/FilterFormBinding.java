package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.filter_form. contentLayout is the root view itself, so it and rootView are the
 * same object.
 */
public final class FilterFormBinding {

    private final LinearLayout rootView;

    public final CheckBox checkReserveCancelTerms;

    public final EditText editText;

    public final ImageView iconView;

    public final LinearLayout contentLayout;

    public final RadioGroup radioGroup;

    public final TextView labelText;

    private FilterFormBinding(LinearLayout view, CheckBox checkBox, EditText editText, ImageView iconView, LinearLayout contentLayout, RadioGroup radioGroup, TextView labelText) {
        this.rootView = view;
        this.checkReserveCancelTerms = checkBox;
        this.editText = editText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.radioGroup = radioGroup;
        this.labelText = labelText;
    }

    /**
     * Lookups run in order and stop at the first null, with i naming that ID in the exception. The
     * root is cast only after check_box, edit_text and icon_view are found, so a missing one of
     * those is reported before a wrong root type.
     */
    public static FilterFormBinding bind(View view) {
        // ID of the view being looked up, reported if it is missing
        int i;
        i = R.id.check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.check_box);
        if (checkBox != null) {
            i = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(view, R.id.edit_text);
            if (editText != null) {
                i = R.id.align_left;
                ImageView iconView = ViewBindings.findChildViewById(view, R.id.align_left);
                if (iconView != null) {
                    LinearLayout contentLayout = (LinearLayout) view;
                    i = R.id.radio_group;
                    RadioGroup radioGroup = ViewBindings.findChildViewById(view, R.id.radio_group);
                    if (radioGroup != null) {
                        i = R.id.btn_confirm;
                        TextView labelText = ViewBindings.findChildViewById(view, R.id.btn_confirm);
                        if (labelText != null) {
                            return new FilterFormBinding(contentLayout, checkBox, editText, iconView, contentLayout, radioGroup, labelText);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    /**
     * Passes a null parent and no attach, so the root gets no parent layout params.
     */
    public static FilterFormBinding inflate(LayoutInflater view) {
        return inflateWith(view, (ViewGroup) null, false);
    }

    public static FilterFormBinding inflateWith(LayoutInflater view, ViewGroup root, boolean child) {
        // Detached inflation lets root supply layout params. When child is true, root must be
        // non-null.
        View inflatedView = view.inflate(R.layout.filter_form, root, false);
        if (child) {
            root.addView(inflatedView);
        }
        return FilterFormBinding.bind(inflatedView);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
