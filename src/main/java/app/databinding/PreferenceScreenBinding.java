package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * Holds typed references to the views of one inflated layout. bind() fails rather than leave any
 * field null, so callers need no null checks.
 */
public final class PreferenceScreenBinding {

    /**
     * Exposed through getRoot(). bind() casts the root to LinearLayout, so any other root type
     * fails there.
     */
    private final LinearLayout rootView;
    public final CheckBox checkTerms;
    public final ImageView icon1;
    public final ImageView icon2;
    /**
     * Fields are declared in name order (row1, row10, layoutMain…), but the constructor assigns them by
     * argument position, so declaration order has no effect. layoutMain is the root view itself, not a
     * separate child.
     */
    public final LinearLayout row1;
    public final LinearLayout row10;
    public final LinearLayout layoutMain;
    public final LinearLayout row12;
    public final LinearLayout row13;
    public final LinearLayout row14;
    public final LinearLayout row15;
    public final LinearLayout row16;
    public final LinearLayout row17;
    public final LinearLayout row2;
    public final LinearLayout layoutSaleList;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final LinearLayout row7;
    public final LinearLayout row8;
    public final LinearLayout row9;
    public final ScrollView scrollReserveConfirm;
    /**
     * buttonCancel to label28 follow the ascending order of their ids in bind().
     */
    public final TextView buttonCancel;
    public final TextView buttonPayment;
    public final TextView labelSaleCoupon;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    public final TextView textView11;
    public final TextView label12;
    public final TextView label13;
    public final TextView label14;
    public final TextView textView15;
    public final TextView label16;
    public final TextView label17;
    public final TextView label18;
    public final TextView label19;
    public final TextView label20;
    public final TextView label21;
    public final TextView label22;
    public final TextView label23;
    public final TextView label24;
    public final TextView label25;
    public final TextView label26;
    public final TextView label27;
    public final TextView label28;
    /**
     * Declared as a plain View, so bind() accepts a child of any class for this id and checks only
     * that it is present.
     */
    public final View divider;

    /**
     * Arguments are positional. After the root, the checkbox and the two icons come the seventeen
     * rows in order row1 to row17, then the scroll view, the 28 text views and the last view.
     * Reordering same-typed parameters without changing the call in bind() silently swaps fields.
     */
    private PreferenceScreenBinding(LinearLayout linearLayout, CheckBox checkBox2, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16, LinearLayout linearLayout17, LinearLayout linearLayout18, ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25, TextView textView26, TextView textView27, TextView textView28, View view) {
        this.rootView = linearLayout;
        this.checkTerms = checkBox2;
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.row1 = linearLayout2;
        this.row2 = linearLayout3;
        this.layoutSaleList = linearLayout4;
        this.row4 = linearLayout5;
        this.row5 = linearLayout6;
        this.row6 = linearLayout7;
        this.row7 = linearLayout8;
        this.row8 = linearLayout9;
        this.row9 = linearLayout10;
        this.row10 = linearLayout11;
        this.layoutMain = linearLayout12;
        this.row12 = linearLayout13;
        this.row13 = linearLayout14;
        this.row14 = linearLayout15;
        this.row15 = linearLayout16;
        this.row16 = linearLayout17;
        this.row17 = linearLayout18;
        this.scrollReserveConfirm = scrollView;
        this.buttonCancel = textView;
        this.buttonPayment = textView2;
        this.labelSaleCoupon = textView3;
        this.label4 = textView4;
        this.label5 = textView5;
        this.label6 = textView6;
        this.label7 = textView7;
        this.label8 = textView8;
        this.label9 = textView9;
        this.label10 = textView10;
        this.textView11 = textView11;
        this.label12 = textView12;
        this.label13 = textView13;
        this.label14 = textView14;
        this.textView15 = textView15;
        this.label16 = textView16;
        this.label17 = textView17;
        this.label18 = textView18;
        this.label19 = textView19;
        this.label20 = textView20;
        this.label21 = textView21;
        this.label22 = textView22;
        this.label23 = textView23;
        this.label24 = textView24;
        this.label25 = textView25;
        this.label26 = textView26;
        this.label27 = textView27;
        this.label28 = textView28;
        this.divider = view;
    }

    /**
     * Looks up 49 required children of view and returns a binding only when all are present. The
     * first null lookup ends the chain and throws, and nothing after it is looked up. A child of
     * the wrong class fails its cast with ClassCastException instead of the message below.
     */
    public static PreferenceScreenBinding bind(View view) {
        // i always holds the id currently being looked up, so after a miss it identifies the
        // absent view for the exception message.
        int i = R.id.checkBox;
        // Lookups run in ascending id order, so when several views are missing, the message
        // reports only the lowest missing id.
        CheckBox checkBox2 = ViewBindings.findChildViewById(view, R.id.checkBox);
        if (checkBox2 != null) {
            i = R.id.icon_1;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.icon_1);
            if (imageView != null) {
                i = R.id.icon2;
                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.icon2);
                if (imageView2 != null) {
                    i = R.id.row1;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.row1);
                    if (linearLayout != null) {
                        i = R.id.row2;
                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.row2);
                        if (linearLayout2 != null) {
                            i = R.id.layoutSaleList;
                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.layoutSaleList);
                            if (linearLayout3 != null) {
                                i = R.id.row4;
                                LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, R.id.row4);
                                if (linearLayout4 != null) {
                                    i = R.id.row5;
                                    LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, R.id.row5);
                                    if (linearLayout5 != null) {
                                        i = R.id.row6;
                                        LinearLayout linearLayout6 = ViewBindings.findChildViewById(view, R.id.row6);
                                        if (linearLayout6 != null) {
                                            i = R.id.row7;
                                            LinearLayout linearLayout7 = ViewBindings.findChildViewById(view, R.id.row7);
                                            if (linearLayout7 != null) {
                                                i = R.id.row8;
                                                LinearLayout linearLayout8 = ViewBindings.findChildViewById(view, R.id.row8);
                                                if (linearLayout8 != null) {
                                                    i = R.id.row9;
                                                    LinearLayout linearLayout9 = ViewBindings.findChildViewById(view, R.id.row9);
                                                    if (linearLayout9 != null) {
                                                        i = R.id.row10;
                                                        LinearLayout linearLayout10 = ViewBindings.findChildViewById(view, R.id.row10);
                                                        if (linearLayout10 != null) {
                                                            // The root cast sits mid-chain. A root that is not a
                                                            // LinearLayout throws ClassCastException only after
                                                            // the first thirteen lookups succeed. i is not
                                                            // updated here because the root itself is never
                                                            // looked up.
                                                            LinearLayout linearLayout11 = (LinearLayout) view;
                                                            i = R.id.row12;
                                                            LinearLayout linearLayout12 = ViewBindings.findChildViewById(view, R.id.row12);
                                                            if (linearLayout12 != null) {
                                                                i = R.id.row13;
                                                                LinearLayout linearLayout13 = ViewBindings.findChildViewById(view, R.id.row13);
                                                                if (linearLayout13 != null) {
                                                                    i = R.id.row14;
                                                                    LinearLayout linearLayout14 = ViewBindings.findChildViewById(view, R.id.row14);
                                                                    if (linearLayout14 != null) {
                                                                        i = R.id.row15;
                                                                        LinearLayout linearLayout15 = ViewBindings.findChildViewById(view, R.id.row15);
                                                                        if (linearLayout15 != null) {
                                                                            i = R.id.row16;
                                                                            LinearLayout linearLayout16 = ViewBindings.findChildViewById(view, R.id.row16);
                                                                            if (linearLayout16 != null) {
                                                                                i = R.id.row17;
                                                                                LinearLayout linearLayout17 = ViewBindings.findChildViewById(view, R.id.row17);
                                                                                if (linearLayout17 != null) {
                                                                                    i = R.id.scrollReserveConfirm;
                                                                                    ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollReserveConfirm);
                                                                                    if (scrollView != null) {
                                                                                        i = R.id.button_cancel;
                                                                                        TextView textView = ViewBindings.findChildViewById(view, R.id.button_cancel);
                                                                                        if (textView != null) {
                                                                                            i = R.id.button_payment;
                                                                                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.button_payment);
                                                                                            if (textView2 != null) {
                                                                                                i = R.id.labelSaleCoupon;
                                                                                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.labelSaleCoupon);
                                                                                                if (textView3 != null) {
                                                                                                    i = R.id.preference_screen_label4;
                                                                                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.preference_screen_label4);
                                                                                                    if (textView4 != null) {
                                                                                                        i = R.id.label5;
                                                                                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.label5);
                                                                                                        if (textView5 != null) {
                                                                                                            i = R.id.preference_screen_label6;
                                                                                                            TextView textView6 = ViewBindings.findChildViewById(view, R.id.preference_screen_label6);
                                                                                                            if (textView6 != null) {
                                                                                                                i = R.id.preference_screen_label7;
                                                                                                                TextView textView7 = ViewBindings.findChildViewById(view, R.id.preference_screen_label7);
                                                                                                                if (textView7 != null) {
                                                                                                                    i = R.id.label8;
                                                                                                                    TextView textView8 = ViewBindings.findChildViewById(view, R.id.label8);
                                                                                                                    if (textView8 != null) {
                                                                                                                        i = R.id.preference_screen_label9;
                                                                                                                        TextView textView9 = ViewBindings.findChildViewById(view, R.id.preference_screen_label9);
                                                                                                                        if (textView9 != null) {
                                                                                                                            i = R.id.label10;
                                                                                                                            TextView textView10 = ViewBindings.findChildViewById(view, R.id.label10);
                                                                                                                            if (textView10 != null) {
                                                                                                                                i = R.id.preference_screen_textView11;
                                                                                                                                TextView textView11 = ViewBindings.findChildViewById(view, R.id.preference_screen_textView11);
                                                                                                                                if (textView11 != null) {
                                                                                                                                    i = R.id.label12;
                                                                                                                                    TextView textView12 = ViewBindings.findChildViewById(view, R.id.label12);
                                                                                                                                    if (textView12 != null) {
                                                                                                                                        i = R.id.label13;
                                                                                                                                        TextView textView13 = ViewBindings.findChildViewById(view, R.id.label13);
                                                                                                                                        if (textView13 != null) {
                                                                                                                                            i = R.id.preference_screen_label14;
                                                                                                                                            TextView textView14 = ViewBindings.findChildViewById(view, R.id.preference_screen_label14);
                                                                                                                                            if (textView14 != null) {
                                                                                                                                                i = R.id.preference_screen_textView15;
                                                                                                                                                TextView textView15 = ViewBindings.findChildViewById(view, R.id.preference_screen_textView15);
                                                                                                                                                if (textView15 != null) {
                                                                                                                                                    i = R.id.labelFive;
                                                                                                                                                    TextView textView16 = ViewBindings.findChildViewById(view, R.id.labelFive);
                                                                                                                                                    if (textView16 != null) {
                                                                                                                                                        i = R.id.label17;
                                                                                                                                                        TextView textView17 = ViewBindings.findChildViewById(view, R.id.label17);
                                                                                                                                                        if (textView17 != null) {
                                                                                                                                                            i = R.id.label18;
                                                                                                                                                            TextView textView18 = ViewBindings.findChildViewById(view, R.id.label18);
                                                                                                                                                            if (textView18 != null) {
                                                                                                                                                                i = R.id.preference_screen_label19;
                                                                                                                                                                TextView textView19 = ViewBindings.findChildViewById(view, R.id.preference_screen_label19);
                                                                                                                                                                if (textView19 != null) {
                                                                                                                                                                    i = R.id.preference_screen_label20;
                                                                                                                                                                    TextView textView20 = ViewBindings.findChildViewById(view, R.id.preference_screen_label20);
                                                                                                                                                                    if (textView20 != null) {
                                                                                                                                                                        i = R.id.tvShopName;
                                                                                                                                                                        TextView textView21 = ViewBindings.findChildViewById(view, R.id.tvShopName);
                                                                                                                                                                        if (textView21 != null) {
                                                                                                                                                                            i = R.id.label22;
                                                                                                                                                                            TextView textView22 = ViewBindings.findChildViewById(view, R.id.label22);
                                                                                                                                                                            if (textView22 != null) {
                                                                                                                                                                                i = R.id.label23;
                                                                                                                                                                                TextView textView23 = ViewBindings.findChildViewById(view, R.id.label23);
                                                                                                                                                                                if (textView23 != null) {
                                                                                                                                                                                    i = R.id.label24;
                                                                                                                                                                                    TextView textView24 = ViewBindings.findChildViewById(view, R.id.label24);
                                                                                                                                                                                    if (textView24 != null) {
                                                                                                                                                                                        i = R.id.label25;
                                                                                                                                                                                        TextView textView25 = ViewBindings.findChildViewById(view, R.id.label25);
                                                                                                                                                                                        if (textView25 != null) {
                                                                                                                                                                                            i = R.id.label26;
                                                                                                                                                                                            TextView textView26 = ViewBindings.findChildViewById(view, R.id.label26);
                                                                                                                                                                                            if (textView26 != null) {
                                                                                                                                                                                                i = R.id.label27;
                                                                                                                                                                                                TextView textView27 = ViewBindings.findChildViewById(view, R.id.label27);
                                                                                                                                                                                                if (textView27 != null) {
                                                                                                                                                                                                    i = R.id.label28;
                                                                                                                                                                                                    TextView textView28 = ViewBindings.findChildViewById(view, R.id.label28);
                                                                                                                                                                                                    if (textView28 != null) {
                                                                                                                                                                                                        i = R.id.preference_screen_divider;
                                                                                                                                                                                                        // Only presence is checked; the child is kept as a
                                                                                                                                                                                                        // plain View.
                                                                                                                                                                                                        View childView = ViewBindings.findChildViewById(view, R.id.preference_screen_divider);
                                                                                                                                                                                                        if (childView != null) {
                                                                                                                                                                                                            // linearLayout11 is passed twice: as rootView and in
                                                                                                                                                                                                            // the layoutMain slot, so getRoot() and layoutMain return the
                                                                                                                                                                                                            // same object. Local numbering is offset from the
                                                                                                                                                                                                            // fields at the first element only: linearLayout
                                                                                                                                                                                                            // fills row1 and textView fills buttonCancel, while
                                                                                                                                                                                                            // later locals match their field numbers.
                                                                                                                                                                                                            return new PreferenceScreenBinding(linearLayout11, checkBox2, imageView, imageView2, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12, linearLayout13, linearLayout14, linearLayout15, linearLayout16, linearLayout17, scrollView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, textView25, textView26, textView27, textView28, childView);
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
        // Reached only after a null lookup. The failure is an unchecked NullPointerException, so a
        // layout that lacks one of these ids surfaces only at runtime, on the first bind().
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static PreferenceScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with attach set to false lets the inflater build layout params from
     * viewGroup while the view stays detached. Attaching, if z is true, is done here by hand, and
     * z true with a null viewGroup throws at addView.
     */
    public static PreferenceScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflated layout must contain every id that bind() looks for, or bind() throws.
        View inflate = layoutInflater.inflate(R.layout.preference_screen, viewGroup, false);
        if (z) {
            // Attaching happens before bind(). If a required child is missing, the exception
            // propagates with the view already added to viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Same object as layoutMain.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
