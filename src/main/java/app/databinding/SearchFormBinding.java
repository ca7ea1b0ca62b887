/*
 * Binds the search_form resource: two ClearEditText inputs and two TextViews found by id, plus the
 * root LinearLayout kept as layoutMain. Both inflate overloads end in bind, the one-argument form
 * passing no parent and no attachment. bind checks the ids in order and throws
 * NullPointerException naming the first that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.ClearEditText;

/**
 * Binds R.layout.search_form. layoutMain is the root view itself rather than a child, so getRoot()
 * and layoutMain return the same LinearLayout.
 */
public final class SearchFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ClearEditText filterInput;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ClearEditText searchInput;

  /**
   * Parameters follow neither field order nor lookup order. filterInput and searchInput share type
   * ClearEditText, and subtitleView and titleView share TextView, so swapping either pair still
   * compiles.
   */
  private SearchFormBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText filterInput,
      @NonNull ClearEditText searchInput, @NonNull LinearLayout layoutMain,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.filterInput = filterInput;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.searchInput = searchInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.filterInput;
      ClearEditText filterInput = ViewBindings.findChildViewById(rootView, id);
      if (filterInput == null) {
        break missingId;
      }

      // searchInput uses the prefixed id search_form_searchInput, while filterInput, subtitleView
      // and titleView use unprefixed ids.
      id = R.id.search_form_searchInput;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Cast after both inputs are found. A root that is not a LinearLayout throws
      // ClassCastException before the text views are checked.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as layoutMain.
      return new SearchFormBinding(layoutMain, filterInput, searchInput, layoutMain, subtitleView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
