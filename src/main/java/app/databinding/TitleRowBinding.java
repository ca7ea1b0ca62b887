package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.title_row. bodyLayout is the root view itself, so it and rootView are one
 * object.
 */
public final class TitleRowBinding
{

    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final LinearLayout bodyLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    private TitleRowBinding(LinearLayout view, LinearLayout headerLayout, LinearLayout bodyLayout, TextView titleText, TextView subtitleText)
    {
        this.rootView = view;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookups run in order, and the first null ends the chain, with i naming that ID. The root is
     * cast to LinearLayout only after header_layout is found.
     */
    public static TitleRowBinding bind(View view)
    {
        // ID of the view being looked up, reported if it is missing
        int i;
        i = R.id.header_layout;
        LinearLayout headerLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.header_layout);
        if (headerLayout != null)
        {
            LinearLayout bodyLayout = (LinearLayout)view;

            i = R.id.text_header_title;
            TextView titleText = (TextView)ViewBindings.findChildViewById(view, R.id.text_header_title);
            if (titleText != null)
            {
                i = R.id.text_subtitle;
                TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, R.id.text_subtitle);
                if (subtitleText != null) {
                    return new TitleRowBinding(bodyLayout, headerLayout, bodyLayout, titleText, subtitleText);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    /**
     * Inflated detached so that parent supplies layout params. The view is added only when root is
     * true, and parent must then be non-null.
     */
    public static TitleRowBinding inflate(LayoutInflater view, ViewGroup parent, boolean root)
    {
        View inflatedView = view.inflate(R.layout.title_row, parent, false);
        if (root) {
            parent.addView(inflatedView);
        }
        return TitleRowBinding.bind(inflatedView);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
