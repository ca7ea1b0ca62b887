/*
 * Binds a small two_label layout: two TextViews under a LinearLayout root, reached through labelB
 * and textGifticonApply.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

public final class TwoLabelBinding {
    private final LinearLayout rootView;

    public final TextView labelB;

    public final TextView textGifticonApply;

    private TwoLabelBinding(LinearLayout rootView, TextView labelB,
            TextView textGifticonApply) {
        this.rootView = rootView;
        this.labelB = labelB;
        this.textGifticonApply = textGifticonApply;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TwoLabelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so inflate returns this layout's root; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.two_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoLabelBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Two lookups in order; if both views are missing, labelB is the one reported.
        missingId: {
            id = R.id.labelB;
            TextView labelB = ViewBindings.findChildViewById(rootView, id);
            if (labelB == null) {
                break missingId;
            }

            id = R.id.view_all;
            // textGifticonApply is filled from id view_all, which is the name reported when it is
            // absent.
            TextView textGifticonApply = ViewBindings.findChildViewById(rootView, id);
            if (textGifticonApply == null) {
                break missingId;
            }

            // The root is cast only after both children are found.
            return new TwoLabelBinding((LinearLayout) rootView, labelB, textGifticonApply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
