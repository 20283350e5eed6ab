/*
 * Implements the card adapter's layout callback for DetailShareActivity with an empty body, so
 * layout notifications from the pager adapter are received and ignored.
 */
package com.talmelin.androidapp.activity;

import android.widget.RelativeLayout;

import com.talmelin.androidapp.adapter.CardPagerAdapter;

class CardLayoutListener implements CardPagerAdapter.OnLayoutListener {
    final DetailShareActivity activity;

    CardLayoutListener(DetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayout(RelativeLayout layout) {
    }
}
