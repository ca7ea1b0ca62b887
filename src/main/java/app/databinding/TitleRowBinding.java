package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.title_row. bodyLayout is the root rootView itself, so it and rootView are one
 * object.
 */
public final class TitleRowBinding
{

    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final LinearLayout bodyLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    private TitleRowBinding(LinearLayout rootView, LinearLayout headerLayout, LinearLayout bodyLayout, TextView titleText, TextView subtitleText)
    {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookups run in order, and the first null ends the chain, with i naming that ID. The root is
     * cast to LinearLayout only after header_layout is found.
     */
    public static TitleRowBinding bind(View rootView)
    {
        // ID of the rootView being looked up, reported if it is missing
        int i;
        i = R.id.header_layout;
        LinearLayout headerLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.header_layout);
        if (headerLayout != null)
        {
            LinearLayout bodyLayout = (LinearLayout)rootView;

            i = R.id.text_header_title;
            TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, R.id.text_header_title);
            if (titleText != null)
            {
                i = R.id.text_subtitle;
                TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
                if (subtitleText != null) {
                    return new TitleRowBinding(bodyLayout, headerLayout, bodyLayout, titleText, subtitleText);
                }
            }
        }

        throw new NullPointerException("Missing required rootView with ID: " + rootView.getResources().getResourceName(i));
    }

    /**
     * Inflated detached so that parent supplies layout params. The rootView is added only when root is
     * true, and parent must then be non-null.
     */
    public static TitleRowBinding inflate(LayoutInflater rootView, ViewGroup parent, boolean root)
    {
        View inflatedView = rootView.inflate(R.layout.title_row, parent, false);
        if (root) {
            parent.addView(inflatedView);
        }
        return TitleRowBinding.bind(inflatedView);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
