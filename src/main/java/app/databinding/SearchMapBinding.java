/*
 * Binds the search_map layout, giving typed access to two TextViews for search and address, a
 * current-location ImageView and a confirm TextView under a LinearLayout root. Unlike the list-row
 * bindings, inflate takes no parent. bind throws on the first missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class SearchMapBinding {
  private final LinearLayout rootView;

  /**
   * Alias of rootView, set in the constructor.
   */
  public final LinearLayout layoutMain;
  public final TextView searchButton;
  public final TextView addressText;
  public final ImageView currentLocationButton;
  public final TextView confirmButton;

  private SearchMapBinding(LinearLayout rootView, TextView searchButton, TextView addressText,
      ImageView currentLocationButton, TextView confirmButton) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.searchButton = searchButton;
    this.addressText = addressText;
    this.currentLocationButton = currentLocationButton;
    this.confirmButton = confirmButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null root means the root's layout_ attributes are ignored and nothing is
   * attached. The caller must add getRoot() to a container, which then supplies its own layout
   * params.
   */
  public static SearchMapBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.search_map, null, false));
  }

  public static SearchMapBinding bind(View rootView) {
    int id;
    // id tracks the current lookup so the exception can name the missing view.
    missingId: {
      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.current_location_button;
      ImageView currentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new SearchMapBinding((LinearLayout) rootView, searchButton, addressText,
          currentLocationButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
