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

    private SwitchRowsBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3) {
        this.rootView = linearLayout;
        this.row1 = linearLayout2;
        this.layoutMain = linearLayout3;
        this.row3 = linearLayout4;
        this.switchFirst = switchCompat;
        this.switchSecond = switchCompat2;
        this.switchThird = switchCompat3;
    }

    /**
     * Lookups stop at the first missing child, and the exception names its id. The root cast comes
     * after the first lookup, so a root that is not a LinearLayout throws ClassCastException only
     * once row1 is found.
     */
    public static SwitchRowsBinding bind(View view) {
        int i = R.id.switch_rows_row1;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.switch_rows_row1);
        if (linearLayout != null) {
            LinearLayout linearLayout2 = (LinearLayout) view;
            i = R.id.row3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.row3);
            if (linearLayout3 != null) {
                i = R.id.switchFirst;
                SwitchCompat switchCompat = ViewBindings.findChildViewById(view, R.id.switchFirst);
                if (switchCompat != null) {
                    i = R.id.switchSecond;
                    SwitchCompat switchCompat2 = ViewBindings.findChildViewById(view, R.id.switchSecond);
                    if (switchCompat2 != null) {
                        i = R.id.switchThird;
                        SwitchCompat switchCompat3 = ViewBindings.findChildViewById(view, R.id.switchThird);
                        if (switchCompat3 != null) {
                            // linearLayout2 is the root, passed both as rootView and as layoutMain.
                            // linearLayout fills row1 and linearLayout3 fills row3.
                            return new SwitchRowsBinding(linearLayout2, linearLayout, linearLayout2, linearLayout3, switchCompat, switchCompat2, switchCompat3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SwitchRowsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching happens before bind(), so a missing child throws after the view is already in
     * viewGroup. z true needs a non-null viewGroup.
     */
    public static SwitchRowsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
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
