/*
 * Loads the tapped imported supermarket sub-category into its grid and moves the supermarket
 * indicator to that tab.
 */
package com.talmelin.androidapp.fragment.main;

import android.view.View;

//点击进口超市tab时的点击事件
class TmallSupermarketTabClickListener implements View.OnClickListener {
    private final TmallSupermarketNavAdapter adapter;
    private final int position;

    TmallSupermarketTabClickListener(TmallSupermarketNavAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Section 3 of the response data holds the imported supermarket sub-categories.
        adapter.fragment.setupBrandList(adapter.fragment.supermarketRecycler, 3, position);
        // Set by hand because this indicator is not driven by a ViewPager; zero offset lands the
        // underline exactly on the tab.
        adapter.fragment.supermarketIndicator.onPageSelected(position);
        adapter.fragment.supermarketIndicator.onPageScrolled(position, 0.0f, 0);
    }
}
