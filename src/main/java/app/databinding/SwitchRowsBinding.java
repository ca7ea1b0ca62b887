/*
 * Wraps the switch_rows layout: inflate builds it detached, optionally attaches it to viewGroup,
 * and calls bind. bind requires five descendants, two row layouts and three SwitchCompat views,
 * before the private constructor stores them with the root. The first id it cannot find stops the
 * lookups and is named in the thrown exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * Three rows, each with a switch. layoutMain is the root layout itself, not a separate child.
 */
public final class SwitchRowsBinding {

    private final LinearLayout rootView;
    public final LinearLayout row1;
    public final LinearLayout layoutMain;
    public final LinearLayout row3;
    public final SwitchCompat switchFirst;
    public final SwitchCompat switchSecond;
    public final SwitchCompat switchThird;

    private SwitchRowsBinding(LinearLayout rootView, LinearLayout row1, LinearLayout layoutMain, LinearLayout row3, SwitchCompat switchFirst, SwitchCompat switchSecond, SwitchCompat switchThird) {
        this.rootView = rootView;
        this.row1 = row1;
        this.layoutMain = layoutMain;
        this.row3 = row3;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.switchThird = switchThird;
    }

    /**
     * Lookups run in the order switch_rows_row1, row3, switchFirst, switchSecond, switchThird. For
     * example, with switchSecond absent, the message names switchSecond and switchThird is never
     * searched.
     */
    public static SwitchRowsBinding bind(View view) {
        int i = R.id.switch_rows_row1;
        LinearLayout rootView = ViewBindings.findChildViewById(view, R.id.switch_rows_row1);
        if (rootView != null) {
            // The root is cast rather than looked up, because the lookup searches only beneath the
            // root's children. A root that is not a LinearLayout fails here with
            // ClassCastException after the first lookup.
            LinearLayout row1 = (LinearLayout) view;
            i = R.id.row3;
            LinearLayout layoutMain = ViewBindings.findChildViewById(view, R.id.row3);
            if (layoutMain != null) {
                i = R.id.switchFirst;
                SwitchCompat switchFirst = ViewBindings.findChildViewById(view, R.id.switchFirst);
                if (switchFirst != null) {
                    i = R.id.switchSecond;
                    SwitchCompat switchSecond = ViewBindings.findChildViewById(view, R.id.switchSecond);
                    if (switchSecond != null) {
                        i = R.id.switchThird;
                        SwitchCompat switchThird = ViewBindings.findChildViewById(view, R.id.switchThird);
                        if (switchThird != null) {
                            // row1 is the root, passed both as rootView and as layoutMain.
                            // rootView fills row1 and layoutMain fills row3.
                            return new SwitchRowsBinding(row1, rootView, row1, layoutMain, switchFirst, switchSecond, switchThird);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SwitchRowsBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attach false gives a detached layout whose root gets no layout params
        // from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static SwitchRowsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With z true, viewGroup must be non-null, and it is given the view before bind runs, so a
        // failed bind leaves the view attached.
        View inflate = layoutInflater.inflate(R.layout.switch_rows, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
