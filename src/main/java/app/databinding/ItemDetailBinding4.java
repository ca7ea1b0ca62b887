package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * Holds typed references into one inflated item-detail layout. No field aliases the root, so each
 * of the nine children must exist under it.
 */
public final class ItemDetailBinding4 {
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

    private ItemDetailBinding4(LinearLayout rootView, ImageView icon,
            LinearLayout linBottom, TextView txtName, TextView txtPrice,
            TextView txtRegdate, TextView txtTotal, TextView txtType,
            TextView txtUseaddr, TextView txtUsefor) {
        this.rootView = rootView;
        this.imageGifticon = icon;
        this.linBottom = linBottom;
        this.textApplyDate = txtName;
        this.textCtrId = txtPrice;
        this.textGifticonName = txtRegdate;
        this.textLimitDays = txtTotal;
        this.textPhoneNo = txtType;
        this.textPoint = txtUseaddr;
        this.textReSend = txtUsefor;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate entry point. parent may be null only when attachToParent is false,
     * since addView would otherwise throw.
     */
    public static ItemDetailBinding4 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while parent still shapes its
        // layout params. Attaching happens on the next lines.
        View root = inflater.inflate(R.layout.item_detail4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout only when building the result. A wrong root type therefore
     * throws ClassCastException after all nine lookups succeed, not as a missing-view error.
     */
    public static ItemDetailBinding4 bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        missingId: {
            id = R.id.imageGifticon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.linBottom;
            LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
            if (linBottom == null) {
                break missingId;
            }

            id = R.id.textApplyDate;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.textCtrId;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView txtRegdate = ViewBindings.findChildViewById(rootView, id);
            if (txtRegdate == null) {
                break missingId;
            }

            id = R.id.textLimitDays;
            TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtTotal == null) {
                break missingId;
            }

            id = R.id.textPhoneNo;
            TextView txtType = ViewBindings.findChildViewById(rootView, id);
            if (txtType == null) {
                break missingId;
            }

            id = R.id.textPoint;
            TextView txtUseaddr = ViewBindings.findChildViewById(rootView, id);
            if (txtUseaddr == null) {
                break missingId;
            }

            id = R.id.btn2;
            TextView txtUsefor = ViewBindings.findChildViewById(rootView, id);
            if (txtUsefor == null) {
                break missingId;
            }

            // Constructor arguments are positional and must follow the parameter order exactly,
            // because several neighbours share the TextView type.
            return new ItemDetailBinding4((LinearLayout) rootView, icon, linBottom, txtName,
                    txtPrice, txtRegdate, txtTotal, txtType, txtUseaddr, txtUsefor);
        }
        // id holds the first lookup that came back null, and the message names its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
