/*
 * A ViewPager that moves forward one page every interval ms after startAutoScroll, by reposting a
 * single Runnable on itself.
 */
package com.ezen.cntv.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to its next page every interval ms once startAutoScroll is called.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Starts at 0 and is read on each tick, so a change takes effect at the next post.
     */
    private long interval;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            // At the last page it stays put instead of wrapping, but it keeps rescheduling; it
            // moves on again if the current page is no longer the last.
            if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing the callback first stops repeated starts from running two loops at once.
        removeCallbacks(scroll);
        postDelayed(scroll, interval);
    }
}
