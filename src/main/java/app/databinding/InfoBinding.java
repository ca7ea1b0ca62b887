package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * Holds typed references into one inflated info layout. Its root also serves as the layoutMain field.
 */
public final class InfoBinding {
    private final LinearLayout rootView;

    public final LinearLayout layoutMain;

    public final LinearLayout layoutRemark;

    public final TextView btnUse;

    public final TextView tvCouponName;

    public final TextView tvExpirationDate;

    public final TextView tvExpirationDay;

    public final TextView tvRemark;

    public final TextView tvShopName;

    public final TextView tvTicketLabel;

    private InfoBinding(LinearLayout rootView, LinearLayout linUser,
            LinearLayout linUser2, TextView txtName,
            TextView txtNumber, TextView txtPhone, TextView txtPhoneT,
            TextView txtRegdate, TextView txtRegdateT,
            TextView txtValidity) {
        this.rootView = rootView;
        this.layoutMain = linUser;
        this.layoutRemark = linUser2;
        this.btnUse = txtName;
        this.tvCouponName = txtNumber;
        this.tvExpirationDate = txtPhone;
        this.tvExpirationDay = txtPhoneT;
        this.tvRemark = txtRegdate;
        this.tvShopName = txtRegdateT;
        this.tvTicketLabel = txtValidity;
    }

    /**
     * This is the same object as layoutMain, because bind passes the root for both.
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
        View root = inflater.inflate(R.layout.info, parent, false);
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
            // throws ClassCastException before any child is searched. layoutMain needs no lookup,
            // because findChildViewById searches only below the root.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.layoutRemark;
            LinearLayout linUser2 = ViewBindings.findChildViewById(rootView, id);
            if (linUser2 == null) {
                break missingId;
            }

            id = R.id.btnUse;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.tvCouponName;
            TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtNumber == null) {
                break missingId;
            }

            id = R.id.tvExpirationDate;
            TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            id = R.id.tvExpirationDay;
            TextView txtPhoneT = ViewBindings.findChildViewById(rootView, id);
            if (txtPhoneT == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView txtRegdate = ViewBindings.findChildViewById(rootView, id);
            if (txtRegdate == null) {
                break missingId;
            }

            id = R.id.tvShopName;
            TextView txtRegdateT = ViewBindings.findChildViewById(rootView, id);
            if (txtRegdateT == null) {
                break missingId;
            }

            id = R.id.tvTicketLabel;
            TextView txtValidity = ViewBindings.findChildViewById(rootView, id);
            if (txtValidity == null) {
                break missingId;
            }

            // rootView1 is passed twice, as the root and as layoutMain, so both fields refer to one
            // view.
            return new InfoBinding(rootView1, rootView1, linUser2, txtName, txtNumber, txtPhone,
                    txtPhoneT, txtRegdate, txtRegdateT, txtValidity);
        }
        // id holds the first lookup that returned null, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
