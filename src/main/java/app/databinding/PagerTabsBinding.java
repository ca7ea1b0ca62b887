package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.SlidingTabLayout;

/**
 * Typed references to the pager_tabs views. viewPager and tabLayout are looked up, layoutMain is
 * the root.
 */
public final class PagerTabsBinding {
  public final ViewPager viewPager;

  public final LinearLayout layoutMain;

  public final SlidingTabLayout tabLayout;

  private final LinearLayout rootView;

  private PagerTabsBinding(LinearLayout rootView, ViewPager viewPager, LinearLayout layoutMain,
      SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.layoutMain = layoutMain;
    this.tabLayout = tabLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams. The caller
   * must supply them when adding the view.
   */
  public static PagerTabsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagerTabsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerTabsBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A failed lookup breaks to the throw below, and only the return ends this block normally.
    missingId: {
      ViewPager viewPager;
      id = R.id.viewPager;
      viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }
      // layoutMain is the root, not a child lookup. If the root is not a LinearLayout, this cast
      // throws ClassCastException before the tabLayout lookup runs.
      LinearLayout layoutMain = (LinearLayout) rootView;
      SlidingTabLayout tabLayout;
      id = R.id.tabLayout;
      tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }
      return new PagerTabsBinding((LinearLayout) rootView, viewPager, layoutMain, tabLayout);
    }
    // id names whichever lookup failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
