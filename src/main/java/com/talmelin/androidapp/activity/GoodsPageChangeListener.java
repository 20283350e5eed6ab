package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

/**
 * All callbacks are empty, so page changes trigger nothing here.
 */
class GoodsPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsParticularsActivity activity;

    GoodsPageChangeListener(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
