/*
 * Binds the fragment_area_tab layout: bind requires a ViewPager and a SlidingTabLayout beneath a
 * LinearLayout root, and throws naming the first id it cannot find. container and getRoot return
 * the same root object. inflate attaches the view to viewGroup by hand when z is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.view.SlidingTabLayout;
import kr.co.solvinor.hitai2.R;

public final class TabPagerBinding {

    private final LinearLayout rootView;
    public final LinearLayout container;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * The parameter order differs from the field order. rootView and container share a type, so
     * swapping them in bind's call would compile without complaint.
     */
    private TabPagerBinding(LinearLayout rootView, ViewPager viewPager, LinearLayout container, SlidingTabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.container = container;
        this.tabLayout = tabLayout;
    }

    public static TabPagerBinding bind(View view) {
        int i = R.id.viewPager;
        ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
        if (viewPager != null) {
            // The root is cast only after viewPager is found; a root that is not a LinearLayout
            // fails here with ClassCastException.
            LinearLayout rootView = (LinearLayout) view;
            i = R.id.tabLayout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
            if (tabLayout != null) {
                return new TabPagerBinding(rootView, viewPager, rootView, tabLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TabPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_area_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
