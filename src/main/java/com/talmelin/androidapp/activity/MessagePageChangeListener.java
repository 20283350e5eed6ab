/*
 * Relays each page event of MessageActivity's ViewPager to its indicator, keeping the tab strip in
 * step with swipes and settles.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

/**
 * indicator must be set before the pager first reports a scroll.
 */
class MessagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MessageActivity activity;

    MessagePageChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.indicator.onPageScrollStateChanged(state);
    }
}
