/*
 * Sizes a ViewPager to one chosen page. onMeasure measures that view at the pager's width with no
 * height limit, then gives the pager that measured height as an exact height. Changing the chosen
 * view requests a new layout. With no view chosen, the pager measures as usual.
 */
package kr.co.solvinor.hitai2.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height is that of the page set by setSizingView.
 */
public class CustomPager extends ViewPager {
    private View sizingView;

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizingView(View sizingView) {
        if (this.sizingView != sizingView) {
            this.sizingView = sizingView;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sizingView != null) {
            sizingView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(sizingView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
