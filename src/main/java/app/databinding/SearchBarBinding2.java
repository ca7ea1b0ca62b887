package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.solvinor.hitai2.view.ClearEditText;
import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * Binding whose root LinearLayout is also exposed as layoutMain. The view at searchInput's ID must
 * be a ClearEditText, or the cast throws ClassCastException.
 */
public final class SearchBarBinding2 {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout layoutMain;

  @NonNull public final ClearEditText searchInput;

  @NonNull public final LinearLayout viewLayout1;

  @NonNull public final LinearLayout sectionLayout2;

  private SearchBarBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain,
      @NonNull ClearEditText searchInput, @NonNull LinearLayout viewLayout1,
      @NonNull LinearLayout sectionLayout2) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.searchInput = searchInput;
    this.viewLayout1 = viewLayout1;
    this.sectionLayout2 = sectionLayout2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root is returned; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.search_bar2, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.searchInput;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.viewLayout1;
      LinearLayout viewLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout1 == null) {
        break missingId;
      }

      id = R.id.search_bar2_sectionLayout2;
      LinearLayout sectionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout2 == null) {
        break missingId;
      }

      // The root is cast only after all three children were found. A root of the wrong type gives
      // ClassCastException, not the missing-view message.
      LinearLayout layoutMain = (LinearLayout) rootView;

      // The root is passed twice, so getRoot() and layoutMain return the same view.
      return new SearchBarBinding2(layoutMain, layoutMain, searchInput, viewLayout1,
          sectionLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
