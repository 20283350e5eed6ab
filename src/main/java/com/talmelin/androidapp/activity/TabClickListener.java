/*
 * Switches MessageActivity's pager to the stored index when its tab title is tapped, reaching the
 * activity through the adapter that built the title.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final MessageTabAdapter tabAdapter;
    final int index;

    TabClickListener(MessageTabAdapter tabAdapter, int index) {
        this.tabAdapter = tabAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        tabAdapter.activity.pager.setCurrentItem(index);
    }
}
