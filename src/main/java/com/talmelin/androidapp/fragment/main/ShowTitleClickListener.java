/*
 * Switches the show fragment's ViewPager to the tapped tab and records that index in
 * currentPosition.
 */
package com.talmelin.androidapp.fragment.main;

import android.view.View;

import com.talmelin.androidapp.util2.LogUtil;

class ShowTitleClickListener implements View.OnClickListener {
    private final ShowTitleAdapter titleAdapter;
    private final int index;

    ShowTitleClickListener(ShowTitleAdapter titleAdapter, int index) {
        this.titleAdapter = titleAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        titleAdapter.showFragment.viewPager.setCurrentItem(index);
        // ShowPageChangeListener also sets this when the page changes, so both paths agree.
        titleAdapter.showFragment.currentPosition = index;
        LogUtil.debug("page_index   " + titleAdapter.showFragment.currentPosition);
    }
}
