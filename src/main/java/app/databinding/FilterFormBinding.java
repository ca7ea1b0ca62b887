/*
 * Wraps an inflated filter_form layout so callers reach its checkbox, text field, icon, radio
 * group and label as typed fields instead of repeated ID lookups. inflate and inflateWith build
 * the rootView tree from the layout and hand it to bind. bind looks up five child IDs in a fixed
 * order and builds the binding only when every lookup succeeds. The first missing ID ends the
 * chain and is reported by name in a NullPointerException, so bind returns either a fully filled
 * binding or nothing.
 */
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
 * Views of R.layout.filter_form. contentLayout is the root rootView itself, so it and rootView are the
 * same object.
 */
public final class FilterFormBinding {

    /**
     * Returned by getRoot; bind passes the same object here and to contentLayout.
     */
    private final LinearLayout rootView;

    public final CheckBox checkReserveCancelTerms;

    public final EditText editText;

    public final ImageView iconView;

    public final LinearLayout contentLayout;

    public final RadioGroup radioGroup;

    public final TextView labelText;

    private FilterFormBinding(LinearLayout rootView, CheckBox checkReserveCancelTerms, EditText editText, ImageView iconView, LinearLayout contentLayout, RadioGroup radioGroup, TextView labelText) {
        this.rootView = rootView;
        this.checkReserveCancelTerms = checkReserveCancelTerms;
        this.editText = editText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.radioGroup = radioGroup;
        this.labelText = labelText;
    }

    /**
     * Walks check_box, edit_text, align_left, radio_group and btn_confirm in that order, setting i
     * before each lookup so the exception names the one that came back null. For example, if
     * edit_text is absent, i holds R.id.edit_text when the throw is reached and the last three IDs
     * are never searched.
     */
    public static FilterFormBinding bind(View rootView) {
        // ID of the rootView being looked up, reported if it is missing
        int i;
        i = R.id.check_box;
        CheckBox checkReserveCancelTerms = ViewBindings.findChildViewById(rootView, R.id.check_box);
        if (checkReserveCancelTerms != null) {
            i = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
            if (editText != null) {
                i = R.id.align_left;
                ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.align_left);
                if (iconView != null) {
                    // Taken by cast, not by lookup, after the first three lookups pass; a root
                    // that is not a LinearLayout throws ClassCastException here instead of the
                    // NullPointerException below.
                    LinearLayout contentLayout = (LinearLayout) rootView;
                    i = R.id.radio_group;
                    RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
                    if (radioGroup != null) {
                        i = R.id.btn_confirm;
                        TextView labelText = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
                        if (labelText != null) {
                            return new FilterFormBinding(contentLayout, checkReserveCancelTerms, editText, iconView, contentLayout, radioGroup, labelText);
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup; getResourceName turns the integer in i into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required rootView with ID: " + rootView.getResources().getResourceName(i));
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a parent and is not
     * attached anywhere.
     */
    public static FilterFormBinding inflate(LayoutInflater rootView) {
        return inflateWith(rootView, (ViewGroup) null, false);
    }

    /**
     * root may be null only when child is false, because child true calls root.addView. The
     * inflater is told not to attach, so the rootView is added exactly once, by that explicit
     * addView, and bind then runs on the attached rootView.
     */
    public static FilterFormBinding inflateWith(LayoutInflater rootView, ViewGroup root, boolean child) {
        View inflatedView = rootView.inflate(R.layout.filter_form, root, false);
        if (child) {
            root.addView(inflatedView);
        }
        return FilterFormBinding.bind(inflatedView);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
