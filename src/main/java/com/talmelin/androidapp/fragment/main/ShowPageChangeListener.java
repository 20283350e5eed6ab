/*
 * Keeps the show fragment's MagicIndicator in step with its ViewPager by forwarding scroll,
 * selection and scroll-state events, and records the selected page in currentPosition.
 */
package com.talmelin.androidapp.fragment.main;

import android.support.v4.view.ViewPager;

import com.talmelin.androidapp.util2.LogUtil;

class ShowPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final ShowFragment showFragment;

    ShowPageChangeListener(ShowFragment me) {
        showFragment = me;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        showFragment.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        showFragment.magicIndicator.onPageSelected(position);
        // ShowTitleClickListener also writes currentPosition on tab clicks, so swipes and taps
        // both keep it current.
        showFragment.currentPosition = position;
        LogUtil.debug("1" + "page_index   " + showFragment.currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        showFragment.magicIndicator.onPageScrollStateChanged(state);
    }
}
