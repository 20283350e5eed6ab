/*
 * Fills in all three ViewPager page callbacks for GoodsParticularsActivity with empty bodies, so
 * attaching it changes nothing about paging, and the stored activity is never read.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

class GoodsPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsParticularsActivity activity;

    GoodsPageChangeListener(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
