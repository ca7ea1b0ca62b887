/*
 * Binds the tab_pager layout, which pairs a SlidingTabLayout with a ViewPager under a LinearLayout
 * root. inflate builds the layout and passes the root to bind. bind finds view_pager, casts the
 * root, then finds tab_layout; the first missing ID becomes a NullPointerException that names it.
 * The class only holds the references, so connecting the tabs to the pager is left to callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.SlidingTabLayout;

public final class TabPagerBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * viewPager comes before layoutMain and tabLayout here, unlike the field order, and bind passes
   * them in this same order.
   */
  private TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull LinearLayout layoutMain, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.layoutMain = layoutMain;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // layoutMain is the root view itself. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new TabPagerBinding2((LinearLayout) rootView, viewPager, layoutMain, tabLayout);
    }
    // Example: with tab_layout absent, view_pager is found, the cast succeeds, and id holds
    // R.id.tab_layout when the break reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
