/*
 * Forwards every ViewPager page event of an AreaGoodsActivity to that activity's magicIndicator,
 * so the indicator's tab position and scroll animation follow the pager's swipes.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

/**
 * Reads magicIndicator on each event, so the activity must set it before the pager first scrolls.
 */
class AreaPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final AreaGoodsActivity activity;

    AreaPageChangeListener(AreaGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.magicIndicator.onPageScrollStateChanged(state);
    }
}
