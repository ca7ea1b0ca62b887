package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and bind is the only factory, so a binding exists only for an already
 * inflated rootView. contentLayout is the root, stored twice.
 */
public final class ThumbnailRowBinding
{

    private final LinearLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout contentLayout;

    public final TextView labelText;

    private ThumbnailRowBinding(LinearLayout rootView, ImageView leftIcon, ImageView rightIcon, LinearLayout contentLayout, TextView labelText)
    {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    /**
     * Stops at the first lookup that returns null and reports that ID through i. The root is cast
     * to LinearLayout only after both icons are found.
     */
    public static ThumbnailRowBinding bind(View rootView)
    {
        // ID of the rootView being looked up, reported if it is missing
        int i;
        i = R.id.left_icon;
        ImageView leftIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.left_icon);
        if (leftIcon != null)
        {
            i = R.id.right_icon;
            ImageView rightIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.right_icon);
            if (rightIcon != null)
            {
                LinearLayout contentLayout = (LinearLayout)rootView;

                i = R.id.text_thumbnail_label;
                TextView labelText = (TextView)ViewBindings.findChildViewById(rootView, R.id.text_thumbnail_label);
                if (labelText != null) {
                    return new ThumbnailRowBinding(contentLayout, leftIcon, rightIcon, contentLayout, labelText);
                }
            }
        }

        throw new NullPointerException("Missing required rootView with ID: " + rootView.getResources().getResourceName(i));
    }

}
