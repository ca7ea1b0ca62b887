package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to one layout. bind() returns an instance only when all 18 looked-up children
 * exist, so no field is ever null.
 */
public final class ProfileHeaderBinding {

    private final LinearLayout rootView;
    public final ImageView avatarImage;
    public final ImageView iconImage;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;

    /**
     * Parameter names are offset from the fields (textView22 fills textView2, textView112 fills
     * textView11). Only position decides which field each argument lands in.
     */
    private ProfileHeaderBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView11, TextView textView22, TextView textView32, TextView textView42, TextView textView52, TextView textView62, TextView textView72, TextView textView82, TextView textView92, TextView textView102, TextView textView112, TextView textView122, TextView textView132) {
        this.rootView = linearLayout;
        this.avatarImage = imageView;
        this.iconImage = imageView2;
        this.row1 = linearLayout2;
        this.row2 = linearLayout3;
        this.row3 = linearLayout4;
        this.row4 = linearLayout5;
        this.textView1 = textView11;
        this.textView2 = textView22;
        this.textView3 = textView32;
        this.textView4 = textView42;
        this.textView5 = textView52;
        this.textView6 = textView62;
        this.textView7 = textView72;
        this.textView8 = textView82;
        this.textView9 = textView92;
        this.textView10 = textView102;
        this.textView11 = textView112;
        this.textView12 = textView122;
        this.textView13 = textView132;
    }

    /**
     * i tracks the id being sought, lookups run in ascending id order, and the chain stops at the
     * first null. When several views are missing, the exception names only the lowest missing id.
     */
    public static ProfileHeaderBinding bind(View view) {
        int i = 2131362122;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362122);
        if (imageView != null) {
            i = 2131362146;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362146);
            if (imageView2 != null) {
                i = 2131362257;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362257);
                if (linearLayout != null) {
                    i = 2131362303;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362303);
                    if (linearLayout2 != null) {
                        // The root cast comes after four successful lookups. A root that is not a
                        // LinearLayout throws ClassCastException here rather than the message
                        // below.
                        LinearLayout linearLayout3 = (LinearLayout) view;
                        i = 2131362424;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362424);
                        if (linearLayout4 != null) {
                            i = 2131362805;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362805);
                            if (textView != null) {
                                i = 2131362886;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362886);
                                if (textView2 != null) {
                                    i = 2131362895;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362895);
                                    if (textView3 != null) {
                                        i = 2131362915;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362915);
                                        if (textView4 != null) {
                                            i = 2131362968;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362968);
                                            if (textView5 != null) {
                                                i = 2131363012;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131363012);
                                                if (textView6 != null) {
                                                    i = 2131363030;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131363030);
                                                    if (textView7 != null) {
                                                        i = 2131363096;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131363096);
                                                        if (textView8 != null) {
                                                            i = 2131363099;
                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131363099);
                                                            if (textView9 != null) {
                                                                i = 2131363103;
                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131363103);
                                                                if (textView10 != null) {
                                                                    i = 2131363104;
                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, 2131363104);
                                                                    if (textView11 != null) {
                                                                        i = 2131363117;
                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, 2131363117);
                                                                        if (textView12 != null) {
                                                                            i = 2131363130;
                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(view, 2131363130);
                                                                            if (textView13 != null) {
                                                                                // linearLayout3 is passed as both rootView and row3,
                                                                                // so row3 is the root itself. linearLayout fills
                                                                                // row1, linearLayout2 row2 and linearLayout4 row4.
                                                                                return new ProfileHeaderBinding(linearLayout3, imageView, imageView2, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. Callers get an unchecked NullPointerException naming
        // the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * There is no parentless overload, so callers pass a null viewGroup with z false. With z true,
     * viewGroup must be non-null. Attaching precedes bind(), so a failed bind leaves the view
     * already added.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558718, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
