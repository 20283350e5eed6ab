/*
 * Handles a tap on an imported brand tab: it swaps the brand grid to that sub-category's brands
 * and then moves the brand indicator onto the tab.
 */
package com.talmelin.androidapp.fragment.main;

import android.view.View;

//点击进口品牌tab的点击事件
class TmallBrandTabClickListener implements View.OnClickListener {
    private final TmallBrandNavAdapter adapter;
    private final int position;

    TmallBrandTabClickListener(TmallBrandNavAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Section 2 of the response data holds the imported brand sub-categories; position picks
        // one of them.
        adapter.fragment.setupBrandList(adapter.fragment.brandRecycler, 2, position);
        // This indicator has no ViewPager attached, so both the selected title and the underline
        // position are set by hand, with zero offset to land exactly on the tab.
        adapter.fragment.brandIndicator.onPageSelected(position);
        adapter.fragment.brandIndicator.onPageScrolled(position, 0.0f, 0);
    }
}
