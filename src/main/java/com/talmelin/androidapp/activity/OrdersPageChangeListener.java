/*
 * Keeps the OrdersActivity tab indicator in step with its ViewPager by forwarding scroll,
 * selection and scroll-state events to it. It also records the scrolled page as selectedPosition,
 * which the filter and radio listeners use to restore the page after they reattach the adapter.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

import com.talmelin.androidapp.util2.LogUtil;

class OrdersPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final OrdersActivity activity;

    OrdersPageChangeListener(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil.log(position + "   " + positionOffset + "   " + positionOffsetPixels);
        activity.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // position is the leftmost page currently shown, so while dragging from page 1 toward page
        // 2, selectedPosition stays 1 until page 2 fully settles.
        activity.selectedPosition = position;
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
