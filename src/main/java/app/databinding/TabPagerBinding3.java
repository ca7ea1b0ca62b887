/*
 * Binds the tab_pager layout: inflate creates the tree and hands it to bind, which finds the
 * ViewPager and the SlidingTabLayout by id and uses the root LinearLayout itself as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.SlidingTabLayout;

public final class TabPagerBinding3 {
  private final LinearLayout rootView;

  public final ViewPager viewPager;

  public final LinearLayout container;

  public final SlidingTabLayout tabLayout;

  private TabPagerBinding3(LinearLayout rootView, ViewPager viewPager,
      LinearLayout container, SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.container = container;
    this.tabLayout = tabLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabPagerBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabPagerBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after view_pager was found and before tab_layout is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Both cast results are the same root object, so container and getRoot() are
      // interchangeable.
      return new TabPagerBinding3((LinearLayout) rootView, viewPager, container, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
