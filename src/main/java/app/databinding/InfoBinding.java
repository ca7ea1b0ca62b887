package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references into one inflated info layout. Its root also serves as the linUser field.
 */
public final class InfoBinding {
    private final LinearLayout rootView;

    public final LinearLayout linUser;

    public final LinearLayout linUser2;

    public final TextView txtName;

    public final TextView txtNumber;

    public final TextView txtPhone;

    public final TextView txtPhoneT;

    public final TextView txtRegdate;

    public final TextView txtRegdateT;

    public final TextView txtValidity;

    private InfoBinding(LinearLayout rootView, LinearLayout linUser,
            LinearLayout linUser2, TextView txtName,
            TextView txtNumber, TextView txtPhone, TextView txtPhoneT,
            TextView txtRegdate, TextView txtRegdateT,
            TextView txtValidity) {
        this.rootView = rootView;
        this.linUser = linUser;
        this.linUser2 = linUser2;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
        this.txtPhone = txtPhone;
        this.txtPhoneT = txtPhoneT;
        this.txtRegdate = txtRegdate;
        this.txtRegdateT = txtRegdateT;
        this.txtValidity = txtValidity;
    }

    /**
     * This is the same object as linUser, because bind passes the root for both.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no container layout params and stays unattached.
     */
    public static InfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, and parent only shapes layout
        // params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131558445, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfoBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        missingId: {
            // Unlike the other lookups, this cast runs first, so a root that is not a LinearLayout
            // throws ClassCastException before any child is searched. linUser needs no lookup,
            // because findChildViewById searches only below the root.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = 2131362395;
            LinearLayout linUser2 = ViewBindings.findChildViewById(rootView, id);
            if (linUser2 == null) {
                break missingId;
            }

            id = 2131362854;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = 2131362874;
            TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtNumber == null) {
                break missingId;
            }

            id = 2131362875;
            TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            id = 2131362877;
            TextView txtPhoneT = ViewBindings.findChildViewById(rootView, id);
            if (txtPhoneT == null) {
                break missingId;
            }

            id = 2131363051;
            TextView txtRegdate = ViewBindings.findChildViewById(rootView, id);
            if (txtRegdate == null) {
                break missingId;
            }

            id = 2131363117;
            TextView txtRegdateT = ViewBindings.findChildViewById(rootView, id);
            if (txtRegdateT == null) {
                break missingId;
            }

            id = 2131363118;
            TextView txtValidity = ViewBindings.findChildViewById(rootView, id);
            if (txtValidity == null) {
                break missingId;
            }

            // rootView1 is passed twice, as the root and as linUser, so both fields refer to one
            // view.
            return new InfoBinding(rootView1, rootView1, linUser2, txtName, txtNumber, txtPhone,
                    txtPhoneT, txtRegdate, txtRegdateT, txtValidity);
        }
        // id holds the first lookup that returned null, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
