/*
 * Binds a settings layout of an icon, row containers and three SwitchCompat toggles under a
 * LinearLayout root that also fills layoutMain. inflate creates the tree without attaching it,
 * optionally adds it to a parent, then calls bind. bind finds the eight child views by id in a
 * fixed order and throws on the first that is absent, so every field of a built binding is
 * non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

public final class SettingsSwitchesBinding {
    /**
     * Returned by getRoot; bind passes the same object as layoutMain.
     */
    private final LinearLayout rootView;

    public final ImageView icon;

    public final LinearLayout rowA;

    public final LinearLayout rowB;

    /**
     * Assigned the root by bind, not found by id.
     */
    public final LinearLayout layoutMain;

    public final LinearLayout rowD;

    public final LinearLayout rowE;

    /**
     * The views under switchA, switchB and switchC must be AppCompat SwitchCompat instances, or
     * the assignment in bind throws ClassCastException.
     */
    public final SwitchCompat switchA;

    public final SwitchCompat switchB;

    public final SwitchCompat switchC;

    private SettingsSwitchesBinding(LinearLayout rootView, ImageView icon,
            LinearLayout rowA, LinearLayout rowB,
            LinearLayout layoutMain, LinearLayout rowD,
            LinearLayout rowE, SwitchCompat switchA,
            SwitchCompat switchB, SwitchCompat switchC) {
        this.rootView = rootView;
        this.icon = icon;
        this.rowA = rowA;
        this.rowB = rowB;
        this.layoutMain = layoutMain;
        this.rowD = rowD;
        this.rowE = rowE;
        this.switchA = switchA;
        this.switchB = switchB;
        this.switchC = switchC;
    }

    /**
     * This is the same object as layoutMain, because bind passes the root for both.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsSwitchesBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to resolve the root's layout
        // parameters against, so they are dropped.
        return inflate(inflater, null, false);
    }

    public static SettingsSwitchesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here so that inflate returns this layout's own root rather
        // than the parent; attaching happens below.
        View root = inflater.inflate(R.layout.settings_switches, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsSwitchesBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just tried;
        // only a full pass returns from inside.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // rowA is filled from settings_switches_rowA and rowB below from firstLayout; a
            // missing view is reported under those ids.
            id = R.id.settings_switches_rowA;
            LinearLayout rowA = ViewBindings.findChildViewById(rootView, id);
            if (rowA == null) {
                break missingId;
            }

            id = R.id.firstLayout;
            LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);
            if (rowB == null) {
                break missingId;
            }

            // layoutMain is the root itself, not a child, because findChildViewById never matches
            // the root's own id. A non-LinearLayout root throws ClassCastException here, after
            // icon, rowA and rowB are found.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.rowD;
            LinearLayout rowD = ViewBindings.findChildViewById(rootView, id);
            if (rowD == null) {
                break missingId;
            }

            id = R.id.rowE;
            LinearLayout rowE = ViewBindings.findChildViewById(rootView, id);
            if (rowE == null) {
                break missingId;
            }

            // The three switches are checked in order A, B, C; if several are missing, the
            // earliest is named.
            id = R.id.switchA;
            SwitchCompat switchA = ViewBindings.findChildViewById(rootView, id);
            if (switchA == null) {
                break missingId;
            }

            id = R.id.switchB;
            SwitchCompat switchB = ViewBindings.findChildViewById(rootView, id);
            if (switchB == null) {
                break missingId;
            }

            id = R.id.switchC;
            SwitchCompat switchC = ViewBindings.findChildViewById(rootView, id);
            if (switchC == null) {
                break missingId;
            }

            // rootView1 goes into the layoutMain position. The nine view parameters are positional,
            // so their order must match the constructor.
            return new SettingsSwitchesBinding((LinearLayout) rootView, icon, rowA, rowB,
                    rootView1, rowD, rowE, switchA, switchB, switchC);
        }
        // getResourceName turns the int id into its package:type/entry form; for example a missing
        // switchB yields a name ending in id/switchB.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
