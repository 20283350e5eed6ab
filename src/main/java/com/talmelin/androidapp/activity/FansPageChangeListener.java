/*
 * Forwards each event from FansActivity's pager to its magicIndicator so the tab strip follows
 * swipes, and logs every call. onPageScrolled also records the position in defaultLevel, which the
 * filter click listeners use to return to the same page after they reset the adapter.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

import com.talmelin.androidapp.util2.LogUtil;

class FansPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FansActivity activity;

    FansPageChangeListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil.log("position:   " + position + "positionOffset   " + positionOffset + "positionOffsetPixels   " + positionOffsetPixels);
        activity.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // position is the page on the left during a drag, so while dragging from page 1 to page 2
        // it stays 1 until page 2 settles.
        activity.defaultLevel = position;
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.log("position:   " + position);
        activity.magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtil.log("state:   " + state);
        activity.magicIndicator.onPageScrollStateChanged(state);
    }
}
