/*
 * Builds one equal-width tab per adapter page inside a horizontally scrolling strip, and keeps the
 * selected tab in step with a ViewPager. setViewPager rebuilds the strip from the adapter, wires
 * each tab's tap to its page and registers a page listener that calls selectTab. setTabTitle can
 * later rewrite one tab's text.
 */
package kr.co.solvinor.hitai2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A tap on a tab
 * shows its page; the tab of the shown page is the selected one.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the view's width, so the zero-width, weight-1 tabs
        // share that width instead of collapsing.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // The pager needs its adapter before this call; an adapter with no pages leaves the strip
        // empty.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            // i changes on every pass, so the lambda cannot capture it; each tab's listener keeps
            // its own copy.
            int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the current page's tab now, since the page listener fires only on later changes.
        selectTab(viewPager.getCurrentItem());
    }

    public void setTabTitle(int position, String title) {
        ((TextView) tabStrip.getChildAt(position)).setText(title);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
