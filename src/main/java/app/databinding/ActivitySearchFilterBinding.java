/*
 * Holds typed references to the search filter screen's views: four LinearLayout containers plus a
 * reset button and an apply button. inflate creates the layout with no parent and passes it to
 * bind. bind finds each required child in order and throws, naming the first missing id. The root
 * LinearLayout is exposed both through getRoot() and as layoutMain.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivitySearchFilterBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  /**
   * The four containers are only held here, and this class adds no children to them.
   */
  public final LinearLayout shopContainer;
  public final LinearLayout etcContainer;
  public final LinearLayout massageContainer;
  public final LinearLayout amenityContainer;
  public final TextView resetButton;
  public final TextView applyButton;

  private ActivitySearchFilterBinding(LinearLayout rootView, LinearLayout shopContainer,
      LinearLayout etcContainer, LinearLayout massageContainer, LinearLayout amenityContainer,
      TextView resetButton, TextView applyButton) {
    this.rootView = rootView;
    // Same object as rootView, not a separate lookup.
    this.layoutMain = rootView;
    this.shopContainer = shopContainer;
    this.etcContainer = etcContainer;
    this.massageContainer = massageContainer;
    this.amenityContainer = amenityContainer;
    this.resetButton = resetButton;
    this.applyButton = applyButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the caller must attach getRoot(), for example with setContentView.
   */
  public static ActivitySearchFilterBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_search_filter, null, false));
  }

  /**
   * rootView must be a LinearLayout that contains all six ids. Otherwise the cast below or the
   * missing-id path throws.
   */
  public static ActivitySearchFilterBinding bind(View rootView) {
    int id;
    // A null lookup breaks to the code after this block with id still set to the view that failed.
    missingId: {
      id = R.id.shop_container;
      LinearLayout shopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.etc_container;
      LinearLayout etcContainer = ViewBindings.findChildViewById(rootView, id);
      if (etcContainer == null) {
        break missingId;
      }

      id = R.id.massage_container;
      LinearLayout massageContainer = ViewBindings.findChildViewById(rootView, id);
      if (massageContainer == null) {
        break missingId;
      }

      id = R.id.amenity_container;
      LinearLayout amenityContainer = ViewBindings.findChildViewById(rootView, id);
      if (amenityContainer == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ActivitySearchFilterBinding((LinearLayout) rootView, shopContainer, etcContainer,
          massageContainer, amenityContainer, resetButton, applyButton);
    }
    // The resource name turns the numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
