package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.view.ClearEditText;
import kr.co.solvinor.hitai2.view.CustomScrollView;
import kr.co.solvinor.hitai2.R;

/**
 * Holds typed references into one inflated form layout. bind either fills every field or throws,
 * so callers never see a null child.
 */
public final class FormBinding2 {
    private final LinearLayout rootView;

    public final CheckBox checkBox;

    public final ClearEditText searchInput;

    public final ImageView iconA;

    public final ImageView iconB;

    public final LinearLayout rowD;

    public final LinearLayout rowE;

    public final LinearLayout layoutMain;

    public final LinearLayout rowA;

    public final LinearLayout rowB;

    public final LinearLayout linFilter5;

    public final CustomScrollView scrollView;

    public final Spinner spinnerA;

    public final Spinner spinnerB;

    public final TextView textBirthMoon;

    public final TextView textBirthSun;

    public final TextView textFemale;

    public final TextView labelD;

    public final TextView textMale;

    public final TextView labelA;

    public final TextView labelH;

    public final TextView labelE;

    private FormBinding2(LinearLayout rootView, CheckBox cbMe,
            ClearEditText etCost, ImageView imgAr, ImageView imgTy,
            LinearLayout linFilter1, LinearLayout linFilter10,
            LinearLayout linFilter11, LinearLayout linFilter2,
            LinearLayout linFilter3, LinearLayout linFilter5,
            CustomScrollView scrollView, Spinner spinnerAr,
            Spinner spinnerTy, TextView txtAddr, TextView txtArea,
            TextView txtAreaUnit, TextView txtCost, TextView txtFloor,
            TextView txtFloorT, TextView txtRoom, TextView txtUsefor) {
        this.rootView = rootView;
        this.checkBox = cbMe;
        this.searchInput = etCost;
        this.iconA = imgAr;
        this.iconB = imgTy;
        this.rowD = linFilter1;
        this.rowE = linFilter10;
        this.layoutMain = linFilter11;
        this.rowA = linFilter2;
        this.rowB = linFilter3;
        this.linFilter5 = linFilter5;
        this.scrollView = scrollView;
        this.spinnerA = spinnerAr;
        this.spinnerB = spinnerTy;
        this.textBirthMoon = txtAddr;
        this.textBirthSun = txtArea;
        this.textFemale = txtAreaUnit;
        this.labelD = txtCost;
        this.textMale = txtFloor;
        this.labelA = txtFloorT;
        this.labelH = txtRoom;
        this.labelE = txtUsefor;
    }

    /**
     * This is the same object as layoutMain, because bind passes the root for both.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated without container layout params and left unattached.
     */
    public static FormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps attaching under this method's control; parent only supplies layout
        // params. A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.form2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order decides which id is reported when several are absent. For example, if both
     * iconA and labelD are missing, the error names iconA's id.
     */
    public static FormBinding2 bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        missingId: {
            id = R.id.checkBox;
            CheckBox cbMe = ViewBindings.findChildViewById(rootView, id);
            if (cbMe == null) {
                break missingId;
            }

            id = R.id.form2_searchInput;
            ClearEditText etCost = ViewBindings.findChildViewById(rootView, id);
            if (etCost == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView imgAr = ViewBindings.findChildViewById(rootView, id);
            if (imgAr == null) {
                break missingId;
            }

            id = R.id.iconB;
            ImageView imgTy = ViewBindings.findChildViewById(rootView, id);
            if (imgTy == null) {
                break missingId;
            }

            id = R.id.sectionLayout1;
            LinearLayout linFilter1 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter1 == null) {
                break missingId;
            }

            id = R.id.image2;
            LinearLayout linFilter10 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter10 == null) {
                break missingId;
            }

            // The root doubles as layoutMain, because findChildViewById looks only below the root
            // and could not match the root's own id. A root that is not a LinearLayout throws
            // ClassCastException here, after the six lookups above succeed.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.rowA;
            LinearLayout linFilter2 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter2 == null) {
                break missingId;
            }

            id = R.id.rowB;
            LinearLayout linFilter3 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter3 == null) {
                break missingId;
            }

            id = R.id.linFilter5;
            LinearLayout linFilter5 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter5 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // The view type is inferred from the variable. A view found under this id that is not
            // a CustomScrollView throws ClassCastException rather than reaching the missing-id
            // path.
            CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.spinner1;
            Spinner spinnerAr = ViewBindings.findChildViewById(rootView, id);
            if (spinnerAr == null) {
                break missingId;
            }

            id = R.id.spinner2;
            Spinner spinnerTy = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTy == null) {
                break missingId;
            }

            id = R.id.textBirthMoon;
            TextView txtAddr = ViewBindings.findChildViewById(rootView, id);
            if (txtAddr == null) {
                break missingId;
            }

            id = R.id.textBirthSun;
            TextView txtArea = ViewBindings.findChildViewById(rootView, id);
            if (txtArea == null) {
                break missingId;
            }

            id = R.id.textFemale;
            TextView txtAreaUnit = ViewBindings.findChildViewById(rootView, id);
            if (txtAreaUnit == null) {
                break missingId;
            }

            id = R.id.labelD;
            TextView txtCost = ViewBindings.findChildViewById(rootView, id);
            if (txtCost == null) {
                break missingId;
            }

            id = R.id.textMale;
            TextView txtFloor = ViewBindings.findChildViewById(rootView, id);
            if (txtFloor == null) {
                break missingId;
            }

            id = R.id.label4;
            TextView txtFloorT = ViewBindings.findChildViewById(rootView, id);
            if (txtFloorT == null) {
                break missingId;
            }

            id = R.id.labelH;
            TextView txtRoom = ViewBindings.findChildViewById(rootView, id);
            if (txtRoom == null) {
                break missingId;
            }

            id = R.id.labelE;
            TextView txtUsefor = ViewBindings.findChildViewById(rootView, id);
            if (txtUsefor == null) {
                break missingId;
            }

            // rootView1 sits in the layoutMain position, between rowE and rowA.
            // Reordering the constructor parameters without matching this call would silently swap
            // views of the same type.
            return new FormBinding2((LinearLayout) rootView, cbMe, etCost, imgAr, imgTy,
                    linFilter1, linFilter10, rootView1, linFilter2, linFilter3, linFilter5,
                    scrollView, spinnerAr, spinnerTy, txtAddr, txtArea, txtAreaUnit, txtCost,
                    txtFloor, txtFloorT, txtRoom, txtUsefor);
        }
        // This is reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
