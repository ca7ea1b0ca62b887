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

    private InfoBinding(LinearLayout rootView, LinearLayout layoutMain,
            LinearLayout layoutRemark, TextView btnUse,
            TextView tvCouponName, TextView tvExpirationDate, TextView tvExpirationDay,
            TextView tvRemark, TextView tvShopName,
            TextView tvTicketLabel) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
        this.layoutRemark = layoutRemark;
        this.btnUse = btnUse;
        this.tvCouponName = tvCouponName;
        this.tvExpirationDate = tvExpirationDate;
        this.tvExpirationDay = tvExpirationDay;
        this.tvRemark = tvRemark;
        this.tvShopName = tvShopName;
        this.tvTicketLabel = tvTicketLabel;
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
            LinearLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemark == null) {
                break missingId;
            }

            id = R.id.btnUse;
            TextView btnUse = ViewBindings.findChildViewById(rootView, id);
            if (btnUse == null) {
                break missingId;
            }

            id = R.id.tvCouponName;
            TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponName == null) {
                break missingId;
            }

            id = R.id.tvExpirationDate;
            TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
            if (tvExpirationDate == null) {
                break missingId;
            }

            id = R.id.tvExpirationDay;
            TextView tvExpirationDay = ViewBindings.findChildViewById(rootView, id);
            if (tvExpirationDay == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tvShopName;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tvTicketLabel;
            TextView tvTicketLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketLabel == null) {
                break missingId;
            }

            // rootView1 is passed twice, as the root and as layoutMain, so both fields refer to one
            // view.
            return new InfoBinding(rootView1, rootView1, layoutRemark, btnUse, tvCouponName, tvExpirationDate,
                    tvExpirationDay, tvRemark, tvShopName, tvTicketLabel);
        }
        // id holds the first lookup that returned null, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
