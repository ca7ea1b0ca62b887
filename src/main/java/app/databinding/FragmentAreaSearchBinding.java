/*
 * Binds fragment_area_search: a station section, five station-area TextViews and two further
 * LinearLayouts (tagLayout and gugunLayout), all under a LinearLayout root. inflate creates the
 * tree and optionally attaches it, then calls bind. bind checks eight required IDs in a fixed
 * order, so every field is non-null once construction succeeds. The five textStationArea fields
 * are separate views resolved one by one. Nothing here groups them into an array, so code that
 * handles them together must name each field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class FragmentAreaSearchBinding {
  private final LinearLayout rootView;

  /**
   * stationSection and the five textStationArea views come from separate ID lookups; the binding
   * records nothing about whether those views sit inside the section.
   */
  public final LinearLayout stationSection;
  public final TextView textStationArea1;
  public final TextView textStationArea2;
  public final TextView textStationArea3;
  public final TextView textStationArea4;
  public final TextView textStationArea5;
  /**
   * tagLayout and gugunLayout are the last two lookups, so if one of them and an earlier view are
   * both missing, the earlier view's ID is the one reported.
   */
  public final LinearLayout tagLayout;
  public final LinearLayout gugunLayout;

  private FragmentAreaSearchBinding(LinearLayout rootView, LinearLayout stationSection,
      TextView textStationArea1, TextView textStationArea2, TextView textStationArea3,
      TextView textStationArea4, TextView textStationArea5, LinearLayout tagLayout,
      LinearLayout gugunLayout) {
    this.rootView = rootView;
    this.stationSection = stationSection;
    this.textStationArea1 = textStationArea1;
    this.textStationArea2 = textStationArea2;
    this.textStationArea3 = textStationArea3;
    this.textStationArea4 = textStationArea4;
    this.textStationArea5 = textStationArea5;
    this.tagLayout = tagLayout;
    this.gugunLayout = gugunLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAreaSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_area_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in declaration order, and the first null breaks out with id still naming it.
   * For example, if textStationArea3 and gugun_layout are both absent, the search stops at
   * textStationArea3 and the later lookups never run.
   */
  public static FragmentAreaSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.station_section;
      LinearLayout stationSection = ViewBindings.findChildViewById(rootView, id);
      if (stationSection == null) {
        break missingId;
      }

      id = R.id.textStationArea1;
      TextView textStationArea1 = ViewBindings.findChildViewById(rootView, id);
      if (textStationArea1 == null) {
        break missingId;
      }

      id = R.id.textStationArea2;
      TextView textStationArea2 = ViewBindings.findChildViewById(rootView, id);
      if (textStationArea2 == null) {
        break missingId;
      }

      id = R.id.textStationArea3;
      TextView textStationArea3 = ViewBindings.findChildViewById(rootView, id);
      if (textStationArea3 == null) {
        break missingId;
      }

      id = R.id.textStationArea4;
      TextView textStationArea4 = ViewBindings.findChildViewById(rootView, id);
      if (textStationArea4 == null) {
        break missingId;
      }

      id = R.id.textStationArea5;
      TextView textStationArea5 = ViewBindings.findChildViewById(rootView, id);
      if (textStationArea5 == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.gugun_layout;
      LinearLayout gugunLayout = ViewBindings.findChildViewById(rootView, id);
      if (gugunLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The cast requires the inflated root
      // to be a LinearLayout.
      return new FragmentAreaSearchBinding((LinearLayout) rootView, stationSection,
          textStationArea1, textStationArea2, textStationArea3, textStationArea4, textStationArea5,
          tagLayout, gugunLayout);
    }
    // The message carries the resource name of the single view that stopped the search, not a list
    // of every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
