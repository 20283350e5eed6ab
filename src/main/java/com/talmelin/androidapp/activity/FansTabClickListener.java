package com.talmelin.androidapp.activity;

import android.view.View;

/**
 * Each title keeps its own index, so a tap moves the pager to that page.
 */
class FansTabClickListener implements View.OnClickListener {
    final FansTabAdapter tabAdapter;
    final int i;

    FansTabClickListener(FansTabAdapter tabAdapter, int i) {
        this.tabAdapter = tabAdapter;
        this.i = i;
    }

    @Override
    public void onClick(View view) {
        tabAdapter.activity.viewPager.setCurrentItem(i);
    }
}
