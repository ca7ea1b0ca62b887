/*
 * Wraps the inflated filter layout in an object with one final field per required view, so callers
 * reach the spinners, labels, scroll view and sections without doing their own lookups. Callers
 * either use inflate, which inflates R.layout.filter and hands the result to bind, or call bind
 * directly on a view they already have. bind checks every required child before it constructs
 * anything, and the private constructor only stores what it is given, so each instance holds views
 * found under one root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.solvinor.hitai2.view.CustomScrollView;
import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * Holds typed references to the views of one layout. The root and layoutMain are the same
 * LinearLayout.
 */
public final class FilterBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout layoutMain;

  @NonNull public final ImageView logoImage;

  @NonNull public final Spinner spinner1;

  @NonNull public final Spinner spinner2;

  @NonNull public final CustomScrollView scrollView;

  @NonNull public final TextView textBirthMoon;

  @NonNull public final TextView textBirthSun;

  @NonNull public final TextView textFemale;

  @NonNull public final TextView textMale;

  @NonNull public final TextView label4;

  @NonNull public final TextView label1;

  @NonNull public final LinearLayout sectionLayout1;

  @NonNull public final LinearLayout sectionLayout2;

  private FilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain,
      @NonNull ImageView logoImage, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
      @NonNull CustomScrollView scrollView, @NonNull TextView textBirthMoon, @NonNull TextView textBirthSun,
      @NonNull TextView textFemale, @NonNull TextView textMale, @NonNull TextView label4,
      @NonNull TextView label1, @NonNull LinearLayout sectionLayout1,
      @NonNull LinearLayout sectionLayout2) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.logoImage = logoImage;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.scrollView = scrollView;
    this.textBirthMoon = textBirthMoon;
    this.textBirthSun = textBirthSun;
    this.textFemale = textFemale;
    this.textMale = textMale;
    this.label4 = label4;
    this.label1 = label1;
    this.sectionLayout1 = sectionLayout1;
    this.sectionLayout2 = sectionLayout2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so no parent-based layout params are created for the
    // root and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params for the root;
    // attachment is always false here and done separately below, so the value returned is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.filter, parent, false);
    // attachToParent true with a null parent throws NullPointerException at the addView call, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing required view still throws after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each successful lookup falls through to the return at the end of the block; any break skips
    // that return and lands on the error path below, with id still holding the ID that failed.
    missingId: {
      id = R.id.logoImage;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of another class at this ID throws ClassCastException instead of taking
      // the missing-view path.
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.sectionLayout1;
      LinearLayout sectionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout1 == null) {
        break missingId;
      }

      // The field sectionLayout2 is filled from R.id.image2, so renaming that ID in the layout
      // means changing this line.
      id = R.id.image2;
      LinearLayout sectionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout2 == null) {
        break missingId;
      }

      // The cast runs only after the first three lookups succeed: with logoImage absent the error
      // is the missing-view exception, while with all three present a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.scrollView;
      CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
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

      id = R.id.textMale;
      TextView textMale = ViewBindings.findChildViewById(rootView, id);
      if (textMale == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // The field label1 is filled from R.id.labelH, not from an ID with the field's name.
      id = R.id.labelH;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // layoutMain is passed twice, as the root and as layoutMain, so getRoot() and the
      // layoutMain field return the same view.
      return new FilterBinding(layoutMain, layoutMain, logoImage, spinner1, spinner2,
          scrollView, textBirthMoon, textBirthSun, textFemale, textMale, label4, label1, sectionLayout1, sectionLayout2);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:type/entry; for example, if only spinner2 is absent, id was last set at the spinner2
    // step and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
