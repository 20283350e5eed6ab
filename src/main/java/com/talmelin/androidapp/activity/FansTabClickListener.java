/*
 * Moves FansActivity's pager to the index fixed when this title was built, and reaches the
 * activity through the tab adapter.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

class FansTabClickListener implements View.OnClickListener {
    final FansTabAdapter tabAdapter;
    final int index;

    FansTabClickListener(FansTabAdapter tabAdapter, int index) {
        this.tabAdapter = tabAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        tabAdapter.activity.viewPager.setCurrentItem(index);
    }
}
