/*
 * Turns the inflated preference_screen layout into a holder for 49 required descendants plus its
 * LinearLayout root. Control runs through inflate, then an optional addView, then bind. bind
 * searches one id at a time in a fixed order and throws at the first view it cannot find. Only
 * when every lookup succeeds does it call the private constructor, which copies its 51 positional
 * arguments straight into final fields. The argument order in bind is therefore the only thing
 * tying each field to its layout id.
 */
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
 * Every field is final and filled once, so a binding never follows later changes to the view tree.
 * Calling bind again on the same root yields a fresh holder, which points at the same views if the
 * tree has not changed.
 */
public final class PreferenceScreenBinding {

    /**
     * The view passed to bind, kept private and exposed through getRoot.
     */
    private final LinearLayout rootView;
    /**
     * Receives the child with id checkBox, the first id bind looks up, so an absent checkbox is
     * reported before anything else is checked.
     */
    public final CheckBox checkTerms;
    /**
     * icon1 receives the child with id icon_1, and icon2 the child with id icon2.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    /**
     * Fields are declared in name order (row1, row10, layoutMain…), but the constructor assigns them by
     * argument position, so declaration order has no effect. layoutMain is the root divider itself, not a
     * separate child.
     */
    public final LinearLayout row1;
    /**
     * Holds the child with id row10, which bind's local row9 found. bind's local named row10 is
     * the root, and it goes to layoutMain instead.
     */
    public final LinearLayout row10;
    /**
     * No row11 field or lookup exists; this slot sits between row10 and row12 in the constructor's
     * parameter list.
     */
    public final LinearLayout layoutMain;
    /**
     * row12 to row17 each receive the child whose id matches their own name. bind finds them
     * through its locals layoutMain and row12 to row16, which are named one step behind.
     */
    public final LinearLayout row12;
    public final LinearLayout row13;
    public final LinearLayout row14;
    public final LinearLayout row15;
    public final LinearLayout row16;
    public final LinearLayout row17;
    public final LinearLayout row2;
    /**
     * Receives the child with id layoutSaleList, which sits in the third row position between row2
     * and row4.
     */
    public final LinearLayout layoutSaleList;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final LinearLayout row7;
    public final LinearLayout row8;
    public final LinearLayout row9;
    /**
     * The only ScrollView required; it is looked up after the sixteen LinearLayout children and
     * before any text view.
     */
    public final ScrollView scrollReserveConfirm;
    /**
     * buttonCancel to label28 follow the ascending order of their ids in bind().
     */
    public final TextView buttonCancel;
    /**
     * Receives the child with id button_payment, looked up right after button_cancel.
     */
    public final TextView buttonPayment;
    public final TextView labelSaleCoupon;
    /**
     * label4, label6, label7, label9, label14, label19 and label20 receive ids with the
     * preference_screen_ prefix and the same number. label5, label8, label10, label12, label13,
     * label17, label18 and label22 to label28 receive plain ids of their own name.
     */
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    /**
     * textView11 and textView15 receive preference_screen_textView11 and
     * preference_screen_textView15, and they keep their place in the numbered label run.
     */
    public final TextView textView11;
    public final TextView label12;
    public final TextView label13;
    public final TextView label14;
    public final TextView textView15;
    /**
     * Receives the child with id labelFive, not one numbered 16.
     */
    public final TextView label16;
    public final TextView label17;
    public final TextView label18;
    public final TextView label19;
    public final TextView label20;
    /**
     * Receives the child with id tvShopName.
     */
    public final TextView label21;
    public final TextView label22;
    public final TextView label23;
    public final TextView label24;
    public final TextView label25;
    public final TextView label26;
    public final TextView label27;
    public final TextView label28;
    /**
     * The last required child, with id preference_screen_divider. It shares its name with bind's
     * parameter but is a different view from the root.
     */
    public final View divider;

    /**
     * Arguments are positional. After the root, the checkbox and the two icons come the seventeen
     * rows in order row1 to row17, then the scroll divider, the 28 text views and the last divider.
     * Reordering same-typed parameters without changing the call in bind() silently swaps fields.
     */
    private PreferenceScreenBinding(LinearLayout rootView, CheckBox checkTerms, ImageView icon1, ImageView icon2, LinearLayout row1, LinearLayout row2, LinearLayout layoutSaleList, LinearLayout row4, LinearLayout row5, LinearLayout row6, LinearLayout row7, LinearLayout row8, LinearLayout row9, LinearLayout row10, LinearLayout layoutMain, LinearLayout row12, LinearLayout row13, LinearLayout row14, LinearLayout row15, LinearLayout row16, LinearLayout row17, ScrollView scrollReserveConfirm, TextView buttonCancel, TextView buttonPayment, TextView labelSaleCoupon, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, TextView label9, TextView label10, TextView textView11, TextView label12, TextView label13, TextView label14, TextView textView15, TextView label16, TextView label17, TextView label18, TextView label19, TextView label20, TextView label21, TextView label22, TextView label23, TextView label24, TextView label25, TextView label26, TextView label27, TextView label28, View divider) {
        // The constructor is private and called only from bind, which reaches it only after all 49
        // lookups returned non-null, so no argument is checked here.
        this.rootView = rootView;
        this.checkTerms = checkTerms;
        this.icon1 = icon1;
        this.icon2 = icon2;
        // The order of these assignments has no effect, since each field is written once from its
        // own parameter.
        this.row1 = row1;
        this.row2 = row2;
        this.layoutSaleList = layoutSaleList;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
        this.layoutMain = layoutMain;
        this.row12 = row12;
        this.row13 = row13;
        this.row14 = row14;
        this.row15 = row15;
        this.row16 = row16;
        this.row17 = row17;
        // scrollReserveConfirm is the 22nd argument, after the root, the checkbox, the two icons
        // and the seventeen LinearLayout slots.
        this.scrollReserveConfirm = scrollReserveConfirm;
        // The 28 text views arrive in the same order bind looked them up, so a field's position
        // here, not its number, ties it to an id.
        this.buttonCancel = buttonCancel;
        this.buttonPayment = buttonPayment;
        this.labelSaleCoupon = labelSaleCoupon;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.textView11 = textView11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.textView15 = textView15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.label22 = label22;
        this.label23 = label23;
        this.label24 = label24;
        this.label25 = label25;
        this.label26 = label26;
        this.label27 = label27;
        this.label28 = label28;
        this.divider = divider;
    }

    /**
     * Looks up 49 required children of divider and returns a binding only when all are present. The
     * first null lookup ends the chain and throws, and nothing after it is looked up. A child of
     * the wrong class fails its cast with ClassCastException instead of the message below.
     */
    public static PreferenceScreenBinding bind(View divider) {
        // i always holds the id currently being looked up, so after a miss it identifies the
        // absent divider for the exception message.
        int i = R.id.checkBox;
        // findChildViewById searches below each direct child of divider, never divider itself, and
        // returns null when divider is not a ViewGroup. A view that is not a group therefore fails
        // right here and is reported as a missing checkBox.
        CheckBox checkTerms = ViewBindings.findChildViewById(divider, R.id.checkBox);
        // Every guard below has the same shape: on null, control drops out of all the enclosing
        // ifs straight to the throw.
        if (checkTerms != null) {
            i = R.id.icon_1;
            // Each step sets i, searches, and nests the rest inside the non-null branch. Adding a
            // required view therefore means one more i assignment, one lookup and one nesting
            // level, plus a matching constructor slot.
            ImageView icon1 = ViewBindings.findChildViewById(divider, R.id.icon_1);
            if (icon1 != null) {
                i = R.id.icon2;
                ImageView icon2 = ViewBindings.findChildViewById(divider, R.id.icon2);
                if (icon2 != null) {
                    i = R.id.row1;
                    // From here the local names run one step behind the ids: rootView holds id
                    // row1, row1 holds id row2, and so on up to row9, which holds id row10.
                    LinearLayout rootView = ViewBindings.findChildViewById(divider, R.id.row1);
                    if (rootView != null) {
                        i = R.id.row2;
                        // Local row1 holds the row2 child and is passed in the row2 slot. Renaming
                        // locals to match their ids would not change behaviour, but moving an
                        // argument would.
                        LinearLayout row1 = ViewBindings.findChildViewById(divider, R.id.row2);
                        if (row1 != null) {
                            i = R.id.layoutSaleList;
                            // Local row2 holds the layoutSaleList child, which fills the field of
                            // that name.
                            LinearLayout row2 = ViewBindings.findChildViewById(divider, R.id.layoutSaleList);
                            if (row2 != null) {
                                i = R.id.row4;
                                // Local layoutSaleList holds the row4 child, which fills field
                                // row4.
                                LinearLayout layoutSaleList = ViewBindings.findChildViewById(divider, R.id.row4);
                                if (layoutSaleList != null) {
                                    i = R.id.row5;
                                    LinearLayout row4 = ViewBindings.findChildViewById(divider, R.id.row5);
                                    if (row4 != null) {
                                        i = R.id.row6;
                                        LinearLayout row5 = ViewBindings.findChildViewById(divider, R.id.row6);
                                        if (row5 != null) {
                                            i = R.id.row7;
                                            LinearLayout row6 = ViewBindings.findChildViewById(divider, R.id.row7);
                                            if (row6 != null) {
                                                i = R.id.row8;
                                                LinearLayout row7 = ViewBindings.findChildViewById(divider, R.id.row8);
                                                if (row7 != null) {
                                                    i = R.id.row9;
                                                    LinearLayout row8 = ViewBindings.findChildViewById(divider, R.id.row9);
                                                    if (row8 != null) {
                                                        i = R.id.row10;
                                                        // Local row9 holds the row10 child and goes to field
                                                        // row10; it is the last row before the root is
                                                        // taken.
                                                        LinearLayout row9 = ViewBindings.findChildViewById(divider, R.id.row10);
                                                        if (row9 != null) {
                                                            // The root cannot be found by lookup, so it is cast
                                                            // directly, and only once the first thirteen lookups
                                                            // succeed. A root that is not a LinearLayout then
                                                            // fails with ClassCastException instead of the
                                                            // NullPointerException message.
                                                            LinearLayout row10 = (LinearLayout) divider;
                                                            i = R.id.row12;
                                                            // No id row11 is searched; the chain jumps from
                                                            // row10 to row12, and local layoutMain holds the
                                                            // row12 child, not the root.
                                                            LinearLayout layoutMain = ViewBindings.findChildViewById(divider, R.id.row12);
                                                            if (layoutMain != null) {
                                                                i = R.id.row13;
                                                                // The one-behind naming continues: local row12 holds
                                                                // the row13 child, up to local row16, which holds
                                                                // the row17 child.
                                                                LinearLayout row12 = ViewBindings.findChildViewById(divider, R.id.row13);
                                                                if (row12 != null) {
                                                                    i = R.id.row14;
                                                                    LinearLayout row13 = ViewBindings.findChildViewById(divider, R.id.row14);
                                                                    if (row13 != null) {
                                                                        i = R.id.row15;
                                                                        LinearLayout row14 = ViewBindings.findChildViewById(divider, R.id.row15);
                                                                        if (row14 != null) {
                                                                            i = R.id.row16;
                                                                            LinearLayout row15 = ViewBindings.findChildViewById(divider, R.id.row16);
                                                                            if (row15 != null) {
                                                                                i = R.id.row17;
                                                                                LinearLayout row16 = ViewBindings.findChildViewById(divider, R.id.row17);
                                                                                if (row16 != null) {
                                                                                    i = R.id.scrollReserveConfirm;
                                                                                    // With R.id.row17 found, the row block ends. From
                                                                                    // here locals and fields share names again, so each
                                                                                    // argument name matches the field it fills.
                                                                                    ScrollView scrollReserveConfirm = ViewBindings.findChildViewById(divider, R.id.scrollReserveConfirm);
                                                                                    if (scrollReserveConfirm != null) {
                                                                                        i = R.id.button_cancel;
                                                                                        // The 28 text-view lookups run in field order, with
                                                                                        // buttonCancel first and label28 last.
                                                                                        TextView buttonCancel = ViewBindings.findChildViewById(divider, R.id.button_cancel);
                                                                                        if (buttonCancel != null) {
                                                                                            i = R.id.button_payment;
                                                                                            TextView buttonPayment = ViewBindings.findChildViewById(divider, R.id.button_payment);
                                                                                            if (buttonPayment != null) {
                                                                                                i = R.id.labelSaleCoupon;
                                                                                                // labelSaleCoupon is looked up by an id of the same
                                                                                                // name and is third among the text views.
                                                                                                TextView labelSaleCoupon = ViewBindings.findChildViewById(divider, R.id.labelSaleCoupon);
                                                                                                if (labelSaleCoupon != null) {
                                                                                                    i = R.id.preference_screen_label4;
                                                                                                    // From here the number in each field name matches
                                                                                                    // its place: the n-th lookup after labelSaleCoupon
                                                                                                    // fills the field numbered n+3. For example, the
                                                                                                    // eighth, preference_screen_textView11, fills
                                                                                                    // textView11.
                                                                                                    TextView label4 = ViewBindings.findChildViewById(divider, R.id.preference_screen_label4);
                                                                                                    if (label4 != null) {
                                                                                                        i = R.id.label5;
                                                                                                        TextView label5 = ViewBindings.findChildViewById(divider, R.id.label5);
                                                                                                        if (label5 != null) {
                                                                                                            i = R.id.preference_screen_label6;
                                                                                                            TextView label6 = ViewBindings.findChildViewById(divider, R.id.preference_screen_label6);
                                                                                                            if (label6 != null) {
                                                                                                                i = R.id.preference_screen_label7;
                                                                                                                TextView label7 = ViewBindings.findChildViewById(divider, R.id.preference_screen_label7);
                                                                                                                if (label7 != null) {
                                                                                                                    i = R.id.label8;
                                                                                                                    TextView label8 = ViewBindings.findChildViewById(divider, R.id.label8);
                                                                                                                    if (label8 != null) {
                                                                                                                        i = R.id.preference_screen_label9;
                                                                                                                        TextView label9 = ViewBindings.findChildViewById(divider, R.id.preference_screen_label9);
                                                                                                                        if (label9 != null) {
                                                                                                                            i = R.id.label10;
                                                                                                                            TextView label10 = ViewBindings.findChildViewById(divider, R.id.label10);
                                                                                                                            if (label10 != null) {
                                                                                                                                i = R.id.preference_screen_textView11;
                                                                                                                                TextView textView11 = ViewBindings.findChildViewById(divider, R.id.preference_screen_textView11);
                                                                                                                                if (textView11 != null) {
                                                                                                                                    i = R.id.label12;
                                                                                                                                    TextView label12 = ViewBindings.findChildViewById(divider, R.id.label12);
                                                                                                                                    if (label12 != null) {
                                                                                                                                        i = R.id.label13;
                                                                                                                                        TextView label13 = ViewBindings.findChildViewById(divider, R.id.label13);
                                                                                                                                        if (label13 != null) {
                                                                                                                                            i = R.id.preference_screen_label14;
                                                                                                                                            TextView label14 = ViewBindings.findChildViewById(divider, R.id.preference_screen_label14);
                                                                                                                                            if (label14 != null) {
                                                                                                                                                i = R.id.preference_screen_textView15;
                                                                                                                                                TextView textView15 = ViewBindings.findChildViewById(divider, R.id.preference_screen_textView15);
                                                                                                                                                if (textView15 != null) {
                                                                                                                                                    i = R.id.labelFive;
                                                                                                                                                    TextView label16 = ViewBindings.findChildViewById(divider, R.id.labelFive);
                                                                                                                                                    if (label16 != null) {
                                                                                                                                                        i = R.id.label17;
                                                                                                                                                        TextView label17 = ViewBindings.findChildViewById(divider, R.id.label17);
                                                                                                                                                        if (label17 != null) {
                                                                                                                                                            i = R.id.label18;
                                                                                                                                                            TextView label18 = ViewBindings.findChildViewById(divider, R.id.label18);
                                                                                                                                                            if (label18 != null) {
                                                                                                                                                                i = R.id.preference_screen_label19;
                                                                                                                                                                TextView label19 = ViewBindings.findChildViewById(divider, R.id.preference_screen_label19);
                                                                                                                                                                if (label19 != null) {
                                                                                                                                                                    i = R.id.preference_screen_label20;
                                                                                                                                                                    TextView label20 = ViewBindings.findChildViewById(divider, R.id.preference_screen_label20);
                                                                                                                                                                    if (label20 != null) {
                                                                                                                                                                        i = R.id.tvShopName;
                                                                                                                                                                        TextView label21 = ViewBindings.findChildViewById(divider, R.id.tvShopName);
                                                                                                                                                                        if (label21 != null) {
                                                                                                                                                                            i = R.id.label22;
                                                                                                                                                                            TextView label22 = ViewBindings.findChildViewById(divider, R.id.label22);
                                                                                                                                                                            if (label22 != null) {
                                                                                                                                                                                i = R.id.label23;
                                                                                                                                                                                TextView label23 = ViewBindings.findChildViewById(divider, R.id.label23);
                                                                                                                                                                                if (label23 != null) {
                                                                                                                                                                                    i = R.id.label24;
                                                                                                                                                                                    TextView label24 = ViewBindings.findChildViewById(divider, R.id.label24);
                                                                                                                                                                                    if (label24 != null) {
                                                                                                                                                                                        i = R.id.label25;
                                                                                                                                                                                        TextView label25 = ViewBindings.findChildViewById(divider, R.id.label25);
                                                                                                                                                                                        if (label25 != null) {
                                                                                                                                                                                            i = R.id.label26;
                                                                                                                                                                                            TextView label26 = ViewBindings.findChildViewById(divider, R.id.label26);
                                                                                                                                                                                            if (label26 != null) {
                                                                                                                                                                                                i = R.id.label27;
                                                                                                                                                                                                TextView label27 = ViewBindings.findChildViewById(divider, R.id.label27);
                                                                                                                                                                                                if (label27 != null) {
                                                                                                                                                                                                    i = R.id.label28;
                                                                                                                                                                                                    TextView label28 = ViewBindings.findChildViewById(divider, R.id.label28);
                                                                                                                                                                                                    if (label28 != null) {
                                                                                                                                                                                                        i = R.id.preference_screen_divider;
                                                                                                                                                                                                        // Typed as plain View, so this last of the 49
                                                                                                                                                                                                        // lookups can fail only by absence, never by a cast.
                                                                                                                                                                                                        View childView = ViewBindings.findChildViewById(divider, R.id.preference_screen_divider);
                                                                                                                                                                                                        if (childView != null) {
                                                                                                                                                                                                            // row10 is passed twice: as rootView and in
                                                                                                                                                                                                            // the layoutMain slot, so getRoot() and layoutMain return the
                                                                                                                                                                                                            // same object. Local numbering is offset from the
                                                                                                                                                                                                            // fields at the first element only: rootView
                                                                                                                                                                                                            // fills row1 and buttonCancel fills buttonCancel, while
                                                                                                                                                                                                            // later locals match their field numbers.
                                                                                                                                                                                                            return new PreferenceScreenBinding(row10, checkTerms, icon1, icon2, rootView, row1, row2, layoutSaleList, row4, row5, row6, row7, row8, row9, row10, layoutMain, row12, row13, row14, row15, row16, scrollReserveConfirm, buttonCancel, buttonPayment, labelSaleCoupon, label4, label5, label6, label7, label8, label9, label10, textView11, label12, label13, label14, textView15, label16, label17, label18, label19, label20, label21, label22, label23, label24, label25, label26, label27, label28, childView);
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
        // Reached after any null lookup. Example: if label8 is absent, i was set to R.id.label8
        // just before, so the message ends in its resource name, in package:id/entry form, and
        // preference_screen_label9 onward are never searched. A null divider also finds nothing,
        // and this line then dereferences it, throwing a NullPointerException without that
        // message.
        throw new NullPointerException("Missing required divider with ID: ".concat(divider.getResources().getResourceName(i)));
    }

    /**
     * Builds a detached screen: with no parent, the root gets no layout params from one, and
     * nothing is attached.
     */
    public static PreferenceScreenBinding inflate(LayoutInflater layoutInflater) {
        // With z false, the null viewGroup is never dereferenced, because addView is skipped.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with attach set to false lets the inflater build layout params from
     * viewGroup while the divider stays detached. Attaching, if z is true, is done here by hand, and
     * z true with a null viewGroup throws at addView.
     */
    public static PreferenceScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the inflater returns the layout's own root, which is the view
        // bind casts to LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.preference_screen, viewGroup, false);
        if (z) {
            // Attaching happens before bind(). If a required child is missing, the exception
            // propagates with the divider already added to viewGroup.
            viewGroup.addView(inflate);
        }
        // bind runs the same way on a detached root or a freshly attached one; its result does not
        // depend on z.
        return bind(inflate);
    }

    /**
     * Same object as layoutMain.
     */
    public LinearLayout getRoot() {
        // Returns the view that bind received, which inflate has already added to viewGroup when z
        // was true.
        return this.rootView;
    }
}
