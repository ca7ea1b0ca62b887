/*
 * Holds typed references to the views of one inflated card layout: a LinearLayout root and eight
 * named views, one of which, linInfo, is the root itself. inflate builds the view tree and hands
 * it to bind, which looks up each child by id and throws on the first one absent. Every field is
 * final and set once in the private constructor, so a binding always describes exactly the tree it
 * was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

public final class CardBinding {
    /**
     * Returned by getRoot; bind stores this same root in linInfo as well.
     */
    private final LinearLayout rootView;

    public final ImageView icon;

    public final FrameLayout linImage;

    /**
     * Not found by id: bind fills it with the root, so linInfo and getRoot() are one object.
     */
    public final LinearLayout linInfo;

    public final LinearLayout linRow;

    public final LinearLayout linRow2;

    public final TextView txtEtc;

    public final TextView txtStatus;

    public final View vline1;

    public final View vline2;

    private CardBinding(LinearLayout rootView, ImageView icon,
            FrameLayout linImage, LinearLayout linInfo,
            LinearLayout linRow, LinearLayout linRow2,
            TextView txtEtc, TextView txtStatus, View vline1,
            View vline2) {
        this.rootView = rootView;
        this.icon = icon;
        this.linImage = linImage;
        this.linInfo = linInfo;
        this.linRow = linRow;
        this.linRow2 = linRow2;
        this.txtEtc = txtEtc;
        this.txtStatus = txtStatus;
        this.vline1 = vline1;
        this.vline2 = vline2;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to resolve the root's layout
        // parameters against, so they are dropped.
        return inflate(inflater, null, false);
    }

    public static CardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here so that inflate returns the layout's own root rather than
        // the parent; the parent only supplies layout parameters, and attaching happens below.
        View root = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            // A true attachToParent therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just tried, so
        // the code after the block knows which view was missing; a full pass returns from inside
        // and never reaches it.
        missingId: {
            id = R.id.card_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout linImage = ViewBindings.findChildViewById(rootView, id);
            if (linImage == null) {
                break missingId;
            }

            // This cast supplies linInfo; a root that is not a LinearLayout throws
            // ClassCastException here, after icon and linImage are found.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.linRow;
            LinearLayout linRow = ViewBindings.findChildViewById(rootView, id);
            if (linRow == null) {
                break missingId;
            }

            id = R.id.linRow2;
            LinearLayout linRow2 = ViewBindings.findChildViewById(rootView, id);
            if (linRow2 == null) {
                break missingId;
            }

            id = R.id.txtEtc;
            TextView txtEtc = ViewBindings.findChildViewById(rootView, id);
            if (txtEtc == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.vline1;
            View vline1 = ViewBindings.findChildViewById(rootView, id);
            if (vline1 == null) {
                break missingId;
            }

            id = R.id.vline2;
            View vline2 = ViewBindings.findChildViewById(rootView, id);
            if (vline2 == null) {
                break missingId;
            }

            // rootView1 fills the linInfo slot, between linImage and linRow.
            return new CardBinding((LinearLayout) rootView, icon, linImage, rootView1, linRow,
                    linRow2, txtEtc, txtStatus, vline1, vline2);
        }
        // getResourceName turns the int id into its package:type/entry form, so a missing txtEtc
        // yields a name ending in id/txtEtc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
