/*
 * Binds nine child views of one inflated item_detail4 layout to typed fields under a LinearLayout
 * root. Only the three-argument inflate is offered, so callers pass a parent (or null) and an
 * attach flag; it inflates and defers to bind. bind looks up each id in turn and throws
 * NullPointerException naming the first one it cannot find; no field here is the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

public final class ItemDetailBinding4 {
    /**
     * Returned by getRoot; like every field, it is set once in the constructor and never changes.
     */
    private final LinearLayout rootView;

    public final ImageView imageGifticon;

    public final LinearLayout linBottom;

    public final TextView textApplyDate;

    public final TextView textCtrId;

    public final TextView textGifticonName;

    public final TextView textLimitDays;

    public final TextView textPhoneNo;

    public final TextView textPoint;

    public final TextView textReSend;

    private ItemDetailBinding4(LinearLayout rootView, ImageView imageGifticon,
            LinearLayout linBottom, TextView textApplyDate, TextView textCtrId,
            TextView textGifticonName, TextView textLimitDays, TextView textPhoneNo,
            TextView textPoint, TextView textReSend) {
        this.rootView = rootView;
        this.imageGifticon = imageGifticon;
        this.linBottom = linBottom;
        this.textApplyDate = textApplyDate;
        this.textCtrId = textCtrId;
        this.textGifticonName = textGifticonName;
        this.textLimitDays = textLimitDays;
        this.textPhoneNo = textPhoneNo;
        this.textPoint = textPoint;
        this.textReSend = textReSend;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailBinding4 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here so that inflate returns the layout's own root rather than
        // the parent; attaching happens below by addView.
        View root = inflater.inflate(R.layout.item_detail4, parent, false);
        // A true attachToParent needs a non-null parent; a null parent with false is allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailBinding4 bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just tried, so
        // the code below knows which view was missing; a full pass returns from inside.
        missingId: {
            id = R.id.imageGifticon;
            ImageView imageGifticon = ViewBindings.findChildViewById(rootView, id);
            if (imageGifticon == null) {
                break missingId;
            }

            id = R.id.linBottom;
            LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
            if (linBottom == null) {
                break missingId;
            }

            id = R.id.textApplyDate;
            TextView textApplyDate = ViewBindings.findChildViewById(rootView, id);
            if (textApplyDate == null) {
                break missingId;
            }

            id = R.id.textCtrId;
            TextView textCtrId = ViewBindings.findChildViewById(rootView, id);
            if (textCtrId == null) {
                break missingId;
            }

            // textGifticonName is filled from descriptionText, so that is the id reported when it
            // is missing.
            id = R.id.descriptionText;
            TextView textGifticonName = ViewBindings.findChildViewById(rootView, id);
            if (textGifticonName == null) {
                break missingId;
            }

            id = R.id.textLimitDays;
            TextView textLimitDays = ViewBindings.findChildViewById(rootView, id);
            if (textLimitDays == null) {
                break missingId;
            }

            id = R.id.textPhoneNo;
            TextView textPhoneNo = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneNo == null) {
                break missingId;
            }

            id = R.id.textPoint;
            TextView textPoint = ViewBindings.findChildViewById(rootView, id);
            if (textPoint == null) {
                break missingId;
            }

            // textReSend is looked up by btn2 and must be a TextView; a view of another class
            // under that id throws ClassCastException at this assignment.
            id = R.id.btn2;
            TextView textReSend = ViewBindings.findChildViewById(rootView, id);
            if (textReSend == null) {
                break missingId;
            }

            // The root is cast only after all nine lookups succeed, so a non-LinearLayout root
            // with every child present throws ClassCastException here.
            return new ItemDetailBinding4((LinearLayout) rootView, imageGifticon, linBottom, textApplyDate,
                    textCtrId, textGifticonName, textLimitDays, textPhoneNo, textPoint, textReSend);
        }
        // getResourceName turns the int id into its package:type/entry form; for example a missing
        // textPoint yields a name ending in id/textPoint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
