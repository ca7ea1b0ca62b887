/*
 * Gives typed access to the views of the input_form layout: two text fields, a spinner and a
 * label, plus the root LinearLayout. inflate and inflateWith build the rootView tree and pass it
 * to bind, which looks up four child IDs in order and throws on the first one missing. A binding
 * that bind returns holds only non-null views, and its fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.input_form. rootView and layoutMain are the same LinearLayout, which
 * is the layout's root.
 */
public final class InputFormBinding {

    /**
     * Backs getRoot; bind passes layoutMain here as well, so both fields refer to the one root
     * object.
     */
    private final LinearLayout rootView;

    public final EditText firstEdit;

    public final EditText secondEdit;

    public final LinearLayout layoutMain;

    public final Spinner categorySpinner;

    public final TextView titleText;

    private InputFormBinding(LinearLayout rootView, EditText firstEdit, EditText secondEdit, LinearLayout layoutMain, Spinner categorySpinner, TextView titleText) {
        this.rootView = rootView;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.layoutMain = layoutMain;
        this.categorySpinner = categorySpinner;
        this.titleText = titleText;
    }

    /**
     * Looks up edit_1, edit_2, spinner and btn_submit in that order, with i updated before each.
     * If spinner is missing, the message names R.id.spinner and btn_submit is never searched.
     */
    public static InputFormBinding bind(View rootView) {
        // ID of the rootView being looked up, reported if it is missing
        int i;
        i = R.id.edit_1;
        EditText firstEdit = ViewBindings.findChildViewById(rootView, R.id.edit_1);
        if (firstEdit != null) {
            i = R.id.edit_2;
            EditText secondEdit = ViewBindings.findChildViewById(rootView, R.id.edit_2);
            if (secondEdit != null) {
                // The root must be a LinearLayout. If it is not, this cast throws
                // ClassCastException instead of the missing-rootView exception.
                LinearLayout layoutMain = (LinearLayout) rootView;

                i = R.id.spinner;
                Spinner categorySpinner = ViewBindings.findChildViewById(rootView, R.id.spinner);
                if (categorySpinner != null) {
                    i = R.id.btn_submit;
                    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
                    if (titleText != null) {
                        return new InputFormBinding(layoutMain, firstEdit, secondEdit, layoutMain, categorySpinner, titleText);
                    }
                }
            }
        }

        // Reached only when one of the four lookups returned null; i still holds that lookup's ID.
        throw new NullPointerException("Missing required rootView with ID: " + rootView.getResources().getResourceName(i));
    }

    /**
     * Same as inflateWith with no parent and child false, so the result is detached.
     */
    public static InputFormBinding inflate(LayoutInflater rootView) {
        return inflateWith(rootView, (ViewGroup) null, false);
    }

    /**
     * child true needs a non-null root, since root.addView is then called; the inflater itself
     * does not attach because attachToRoot is false, which keeps the rootView from being added
     * twice.
     */
    public static InputFormBinding inflateWith(LayoutInflater rootView, ViewGroup root, boolean child) {
        View inflatedView = rootView.inflate(R.layout.input_form, root, false);
        if (child) {
            root.addView(inflatedView);
        }
        return InputFormBinding.bind(inflatedView);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
