/*
 * ViewPager that sets its height to the content of the current fragment page, for use inside a
 * vertical scroll parent. onMeasure measures the current fragment's view with unlimited height and
 * forces the pager to exactly that height, or to origHeight if that is larger. On page selection,
 * updateHeight writes the last measured height into the layout params, and the relayout this
 * triggers measures the new page. The adapter must be a FragmentPagerAdapter.
 */
package com.solmerel.future.lib.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerInScrollView extends ViewPager{
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Height of the current page from the last successful measure. It keeps its previous value
     * when the page has no view yet, and 0 means nothing has been measured.
     */
    private int measuredHeight = 0;
    /**
     * Minimum height the pager is forced to once a page has been measured.
     */
    private int origHeight = 0;

    public ViewPagerInScrollView(Context context) {
        super(context);
    }

    public ViewPagerInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateHeight();
            }
        });
    }

    private void updateHeight() {
        // getCount is 0 without an adapter, so this also skips the update until an adapter with
        // enough pages is set.
        if (getCount() > getCurrentItem()) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight);
            } else {
                layoutParams.height = measuredHeight;
            }
            // setLayoutParams requests a layout, and onMeasure then measures the newly selected
            // page and replaces the height written here.
            setLayoutParams(layoutParams);
        }
    }

    private int getCount() {
        return pagerAdapter == null ? 0 : pagerAdapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getCount() > getCurrentItem()) {
            // Takes the fragment that the adapter's getItem returns for the current position; if
            // that fragment has no view yet, the earlier measuredHeight is kept.
            View child = pagerAdapter.getItem(getCurrentItem()).getView();
            if (child != null) {
                // An UNSPECIFIED height lets the page report its full content height rather than
                // the pager's limit.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measuredHeight = child.getMeasuredHeight();
            }
        }

        // For example, with measuredHeight 800 and origHeight 600 the pager is exactly 800 high;
        // with 400 and 600 it is 600; with 0 the parent's original spec is used.
        heightMeasureSpec = measuredHeight == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(Math.max(origHeight, measuredHeight), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter that is not a FragmentPagerAdapter throws ClassCastException here.
        pagerAdapter = (FragmentPagerAdapter)adapter;
    }

    public void setOrigHeight(int origHeight) {
        this.origHeight = origHeight;
    }
}
