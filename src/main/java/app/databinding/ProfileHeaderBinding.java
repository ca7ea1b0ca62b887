/*
 * Turns the inflated profile_header layout into a holder of eighteen required descendants plus its
 * LinearLayout root. inflate builds the layout detached, attaches it to viewGroup by hand when z
 * is true, then hands it to bind. bind looks each id up in a fixed order and throws at the first
 * one it cannot find. A successful bind passes everything positionally to the private constructor,
 * so fields are filled by argument position, not by local variable name.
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

/**
 * Instances come only from bind, and every field is final and non-null once constructed, so
 * calling bind again is the way to get fresh references.
 */
public final class ProfileHeaderBinding {

    private final LinearLayout rootView;
    public final ImageView avatarImage;
    public final ImageView iconImage;
    /**
     * row1 receives profile_header_row1, row2 receives sectionLayout2, and row4 receives
     * profile_header_row4.
     */
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    /**
     * Field numbers follow lookup order, not ids. textView3 receives main_pager_label4, textView4
     * label6, textView5 label7, textView7 textPhoneNo, textView8 label14, textView12 tvShopName
     * and textView13 label19. The rest receive the profile_header_textViewN id that matches their
     * number.
     */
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
     * Parameter names carry a doubled digit: parameter textView11 goes to field textView1, and
     * textView112 goes to field textView11. When editing, match by position, not by name.
     */
    private ProfileHeaderBinding(LinearLayout rootView, ImageView avatarImage, ImageView iconImage, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4, TextView textView11, TextView textView22, TextView textView32, TextView textView42, TextView textView52, TextView textView62, TextView textView72, TextView textView82, TextView textView92, TextView textView102, TextView textView112, TextView textView122, TextView textView132) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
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

    public static ProfileHeaderBinding bind(View view) {
        // i tracks the id being looked up so the final throw can name whichever one came back
        // null; nothing after the first miss is looked up.
        int i = R.id.imageHeader;
        // The search covers everything below each direct child of view, never view itself, and
        // finds nothing when view is not a ViewGroup. A root that is not a group therefore fails
        // here, with a message naming imageHeader.
        ImageView avatarImage = ViewBindings.findChildViewById(view, R.id.imageHeader);
        if (avatarImage != null) {
            i = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(view, R.id.iconImage);
            if (iconImage != null) {
                i = R.id.profile_header_row1;
                LinearLayout rootView = ViewBindings.findChildViewById(view, R.id.profile_header_row1);
                if (rootView != null) {
                    i = R.id.sectionLayout2;
                    LinearLayout row1 = ViewBindings.findChildViewById(view, R.id.sectionLayout2);
                    if (row1 != null) {
                        // The root cannot be found by lookup, so it is cast directly. This cast
                        // runs only after four lookups succeed, and a root that is not a
                        // LinearLayout then fails with ClassCastException.
                        LinearLayout row2 = (LinearLayout) view;
                        i = R.id.profile_header_row4;
                        LinearLayout row3 = ViewBindings.findChildViewById(view, R.id.profile_header_row4);
                        if (row3 != null) {
                            i = R.id.profile_header_textView1;
                            TextView textView = ViewBindings.findChildViewById(view, R.id.profile_header_textView1);
                            if (textView != null) {
                                i = R.id.profile_header_textView2;
                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.profile_header_textView2);
                                if (textView2 != null) {
                                    i = R.id.main_pager_label4;
                                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.main_pager_label4);
                                    if (textView3 != null) {
                                        i = R.id.label6;
                                        TextView textView4 = ViewBindings.findChildViewById(view, R.id.label6);
                                        if (textView4 != null) {
                                            i = R.id.label7;
                                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.label7);
                                            if (textView5 != null) {
                                                i = R.id.profile_header_textView6;
                                                TextView textView6 = ViewBindings.findChildViewById(view, R.id.profile_header_textView6);
                                                if (textView6 != null) {
                                                    i = R.id.textPhoneNo;
                                                    TextView textView7 = ViewBindings.findChildViewById(view, R.id.textPhoneNo);
                                                    if (textView7 != null) {
                                                        i = R.id.label14;
                                                        TextView textView8 = ViewBindings.findChildViewById(view, R.id.label14);
                                                        if (textView8 != null) {
                                                            i = R.id.profile_header_textView9;
                                                            TextView textView9 = ViewBindings.findChildViewById(view, R.id.profile_header_textView9);
                                                            if (textView9 != null) {
                                                                i = R.id.profile_header_textView10;
                                                                TextView textView10 = ViewBindings.findChildViewById(view, R.id.profile_header_textView10);
                                                                if (textView10 != null) {
                                                                    i = R.id.profile_header_textView11;
                                                                    TextView textView11 = ViewBindings.findChildViewById(view, R.id.profile_header_textView11);
                                                                    if (textView11 != null) {
                                                                        i = R.id.tvShopName;
                                                                        TextView textView12 = ViewBindings.findChildViewById(view, R.id.tvShopName);
                                                                        if (textView12 != null) {
                                                                            i = R.id.label19;
                                                                            TextView textView13 = ViewBindings.findChildViewById(view, R.id.label19);
                                                                            if (textView13 != null) {
                                                                                // row2 is passed as both rootView and row3,
                                                                                // so row3 is the root itself. rootView fills
                                                                                // row1, row1 row2 and row3 row4.
                                                                                return new ProfileHeaderBinding(row2, avatarImage, iconImage, rootView, row1, row2, row3, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13);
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
        // Example: if label7 is absent, i was set to R.id.label7 just before its null lookup, so
        // the message ends with that resource name, and profile_header_textView6 onward are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * attachToRoot is false, so the inflater still uses viewGroup for layout params but returns
     * the layout root itself. With z true, viewGroup must not be null, and the view stays attached
     * even if bind then throws.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.profile_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the view passed to bind, the same one inflate added to viewGroup when z was true.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
