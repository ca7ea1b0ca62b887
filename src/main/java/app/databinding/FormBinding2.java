/*
 * Gives typed access to twenty-one views of one inflated form layout, whose LinearLayout root also
 * serves as layoutMain. Callers either inflate the layout through inflate, optionally adding it to
 * a parent, or hand an existing tree to bind. bind searches below the root for twenty required ids
 * in a fixed order and throws on the first that is absent, so a binding is only ever built with
 * every field non-null.
 */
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

public final class FormBinding2 {
    /**
     * Returned by getRoot and stored once; bind also passes it as layoutMain.
     */
    private final LinearLayout rootView;

    public final CheckBox checkBox;

    public final ClearEditText searchInput;

    public final ImageView iconA;

    public final ImageView iconB;

    public final LinearLayout rowD;

    public final LinearLayout rowE;

    /**
     * Not looked up by id; bind assigns the root here.
     */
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

    /**
     * Private, so instances come only from bind, which reaches this call only after every lookup
     * has returned non-null.
     */
    private FormBinding2(LinearLayout rootView, CheckBox checkBox,
            ClearEditText searchInput, ImageView iconA, ImageView iconB,
            LinearLayout rowD, LinearLayout rowE,
            LinearLayout layoutMain, LinearLayout rowA,
            LinearLayout rowB, LinearLayout linFilter5,
            CustomScrollView scrollView, Spinner spinnerA,
            Spinner spinnerB, TextView textBirthMoon, TextView textBirthSun,
            TextView textFemale, TextView labelD, TextView textMale,
            TextView labelA, TextView labelH, TextView labelE) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.searchInput = searchInput;
        this.iconA = iconA;
        this.iconB = iconB;
        this.rowD = rowD;
        this.rowE = rowE;
        this.layoutMain = layoutMain;
        this.rowA = rowA;
        this.rowB = rowB;
        this.linFilter5 = linFilter5;
        this.scrollView = scrollView;
        this.spinnerA = spinnerA;
        this.spinnerB = spinnerB;
        this.textBirthMoon = textBirthMoon;
        this.textBirthSun = textBirthSun;
        this.textFemale = textFemale;
        this.labelD = labelD;
        this.textMale = textMale;
        this.labelA = labelA;
        this.labelH = labelH;
        this.labelE = labelE;
    }

    /**
     * This is the same object as layoutMain, because bind passes the root for both.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FormBinding2 inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to resolve the root's layout
        // parameters against, so they are dropped.
        return inflate(inflater, null, false);
    }

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always false here so that inflate returns the form's own root rather than
        // the parent; attaching, if asked for, happens below by addView.
        View root = inflater.inflate(R.layout.form2, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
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
        // Labeled block: each failed lookup breaks out with id still holding the id just tried;
        // only a full pass returns from inside it.
        missingId: {
            id = R.id.checkBox;
            // findChildViewById is generic, so this assignment casts; a view with this id but of
            // another class throws ClassCastException instead of reaching the missing-id path.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.form2_searchInput;
            // findChildViewById returns the first match in child order, so if the id appears more
            // than once, the view under the earlier child wins.
            ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // iconA is filled from logoImage, so a missing view is reported under that id, not
            // under the field name.
            id = R.id.logoImage;
            ImageView iconA = ViewBindings.findChildViewById(rootView, id);
            if (iconA == null) {
                break missingId;
            }

            id = R.id.iconB;
            ImageView iconB = ViewBindings.findChildViewById(rootView, id);
            if (iconB == null) {
                break missingId;
            }

            id = R.id.sectionLayout1;
            LinearLayout rowD = ViewBindings.findChildViewById(rootView, id);
            if (rowD == null) {
                break missingId;
            }

            // rowE comes from id image2 and must be a LinearLayout for the assignment to succeed.
            id = R.id.image2;
            LinearLayout rowE = ViewBindings.findChildViewById(rootView, id);
            if (rowE == null) {
                break missingId;
            }

            // The root doubles as layoutMain, because findChildViewById looks only below the root
            // and could not match the root's own id. A root that is not a LinearLayout throws
            // ClassCastException here, after the six lookups above succeed.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.rowA;
            LinearLayout rowA = ViewBindings.findChildViewById(rootView, id);
            if (rowA == null) {
                break missingId;
            }

            id = R.id.rowB;
            LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);
            if (rowB == null) {
                break missingId;
            }

            id = R.id.linFilter5;
            LinearLayout linFilter5 = ViewBindings.findChildViewById(rootView, id);
            if (linFilter5 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // spinnerA and spinnerB take spinner1 and spinner2 in that order; both are Spinners,
            // so swapping the ids would compile and bind the wrong one.
            id = R.id.spinner1;
            Spinner spinnerA = ViewBindings.findChildViewById(rootView, id);
            if (spinnerA == null) {
                break missingId;
            }

            id = R.id.spinner2;
            Spinner spinnerB = ViewBindings.findChildViewById(rootView, id);
            if (spinnerB == null) {
                break missingId;
            }

            id = R.id.textBirthMoon;
            TextView textBirthMoon = ViewBindings.findChildViewById(rootView, id);
            if (textBirthMoon == null) {
                break missingId;
            }

            id = R.id.textBirthSun;
            TextView textBirthSun = ViewBindings.findChildViewById(rootView, id);
            if (textBirthSun == null) {
                break missingId;
            }

            id = R.id.textFemale;
            TextView textFemale = ViewBindings.findChildViewById(rootView, id);
            if (textFemale == null) {
                break missingId;
            }

            id = R.id.labelD;
            TextView labelD = ViewBindings.findChildViewById(rootView, id);
            if (labelD == null) {
                break missingId;
            }

            id = R.id.textMale;
            TextView textMale = ViewBindings.findChildViewById(rootView, id);
            if (textMale == null) {
                break missingId;
            }

            // labelA is filled from label4; a missing one is reported as label4.
            id = R.id.label4;
            TextView labelA = ViewBindings.findChildViewById(rootView, id);
            if (labelA == null) {
                break missingId;
            }

            id = R.id.labelH;
            TextView labelH = ViewBindings.findChildViewById(rootView, id);
            if (labelH == null) {
                break missingId;
            }

            id = R.id.labelE;
            TextView labelE = ViewBindings.findChildViewById(rootView, id);
            if (labelE == null) {
                break missingId;
            }

            // rootView1 sits in the layoutMain position, between rowE and rowA.
            // Reordering the constructor parameters without matching this call would silently swap
            // views of the same type.
            return new FormBinding2((LinearLayout) rootView, checkBox, searchInput, iconA, iconB,
                    rowD, rowE, rootView1, rowA, rowB, linFilter5,
                    scrollView, spinnerA, spinnerB, textBirthMoon, textBirthSun, textFemale, labelD,
                    textMale, labelA, labelH, labelE);
        }
        // id holds the last id tried, which is the missing one; getResourceName converts it to its
        // full package:id/name string and itself throws Resources.NotFoundException if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with checkBox present and form2_searchInput absent, the message ends in
        // id/form2_searchInput and no later view is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
