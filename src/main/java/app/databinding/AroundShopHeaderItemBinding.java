/*
 * Holds the views of a header item for the around-shop list: a banner container with a ViewPager2,
 * an indicator layout, and a sort row with its text. Unlike the activity bindings, inflate takes a
 * parent so the item can be built inside a ViewGroup, and the root is not aliased as layoutMain.
 * bind looks up each id in order and throws, naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.solvinor.hitai2.R;

public final class AroundShopHeaderItemBinding {
  private final LinearLayout rootView;

  public final LinearLayout bannerContainer;
  public final ViewPager2 viewPagerAroundShopBanner;
  public final LinearLayout indicatorLayout;
  public final LinearLayout layoutAroundListSort;
  public final TextView sortText;

  private AroundShopHeaderItemBinding(LinearLayout rootView, LinearLayout bannerContainer,
      ViewPager2 viewPagerAroundShopBanner, LinearLayout indicatorLayout,
      LinearLayout layoutAroundListSort, TextView sortText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.viewPagerAroundShopBanner = viewPagerAroundShopBanner;
    this.indicatorLayout = indicatorLayout;
    this.layoutAroundListSort = layoutAroundListSort;
    this.sortText = sortText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent given but attachToRoot false, so the root gets LayoutParams from
   * parent but is not added to it. parent may be null only when attachToParent is false; otherwise
   * the addView call throws NullPointerException.
   */
  public static AroundShopHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.around_shop_header_item, parent, false);
    // Adding here, rather than passing true to inflate, keeps root as the value handed to bind,
    // because inflate with attachToRoot true returns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that contains all five ids.
   */
  public static AroundShopHeaderItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The ViewPager2 is only looked up, and no adapter is set here.
      id = R.id.view_pager_around_shop_banner;
      ViewPager2 viewPagerAroundShopBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAroundShopBanner == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.layout_around_list_sort;
      LinearLayout layoutAroundListSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutAroundListSort == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      return new AroundShopHeaderItemBinding((LinearLayout) rootView, bannerContainer,
          viewPagerAroundShopBanner, indicatorLayout, layoutAroundListSort, sortText);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
