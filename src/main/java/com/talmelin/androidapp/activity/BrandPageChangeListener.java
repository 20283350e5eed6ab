/*
 * Forwards every ViewPager scroll, selection and scroll-state event of BrandActivity to its
 * magicIndicator, so the tab strip follows the pager as the user swipes.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

class BrandPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BrandActivity activity;

    BrandPageChangeListener(BrandActivity activity){

        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Offsets and pixel values pass through unchanged, so the indicator can animate between
        // two tabs.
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
