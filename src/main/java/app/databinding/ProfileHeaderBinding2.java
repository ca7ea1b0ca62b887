package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.view.CustomImageView;
import kr.co.solvinor.hitai2.R;

/**
 * Holds typed references into one inflated profile header. The root also serves as layoutItemMain.
 */
public final class ProfileHeaderBinding2 {
    private final LinearLayout rootView;

    public final CustomImageView avatar;

    public final LinearLayout layoutItemMain;

    public final TextView labelA;

    public final TextView labelB;

    public final TextView txtLabel3;

    private ProfileHeaderBinding2(LinearLayout rootView,
            CustomImageView avatar, LinearLayout layoutItemMain,
            TextView labelA, TextView labelB,
            TextView txtLabel3) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.layoutItemMain = layoutItemMain;
        this.labelA = labelA;
        this.labelB = labelB;
        this.txtLabel3 = txtLabel3;
    }

    /**
     * This is the same object as layoutItemMain, because bind passes the root for both.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, and parent only supplies
        // layout params. A null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.profile_header2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileHeaderBinding2 bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        missingId: {
            id = R.id.imageView;
            CustomImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // layoutItemMain is the root itself, since findChildViewById never matches the root's own id.
            // A root that is not a LinearLayout throws ClassCastException here, after avatar
            // is found.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.descriptionText;
            TextView labelA = ViewBindings.findChildViewById(rootView, id);
            if (labelA == null) {
                break missingId;
            }

            id = R.id.profile_header2_labelB;
            TextView labelB = ViewBindings.findChildViewById(rootView, id);
            if (labelB == null) {
                break missingId;
            }

            id = R.id.txtLabel3;
            TextView txtLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel3 == null) {
                break missingId;
            }

            // The three labels share one type, so swapping their positions here would compile but
            // bind the wrong views.
            return new ProfileHeaderBinding2((LinearLayout) rootView, avatar, rootView1,
                    labelA, labelB, txtLabel3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
