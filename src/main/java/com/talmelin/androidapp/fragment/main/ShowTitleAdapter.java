/*
 * Builds the tab titles and underline for the show fragment's MagicIndicator, one
 * ClipPagerTitleView per entry in titles, and wires each tab to switch the ViewPager.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Context;
import android.graphics.Color;

import com.talmelin.androidapp.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class ShowTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final ShowFragment showFragment;

    ShowTitleAdapter(ShowFragment me) {
        showFragment = me;
    }

    @Override
    public int getCount() {
        // Reads the same titles list as ShowPagerAdapter, so tab count and page count stay equal.
        return showFragment.titles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView titleView = new ClipPagerTitleView(context);
        // Gray base text with a red clip colour that fills the title as the indicator passes over
        // it.
        titleView.setText(showFragment.titles.get(index));
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setClipColor(Color.parseColor("#ff1b3c"));
        // getDimension returns pixels already scaled for the screen density.
        titleView.setTextSize(showFragment.context.getResources().getDimension(R.dimen.dimen_19_dip));
        // The index is captured per title so the click knows which page to select.
        titleView.setOnClickListener(new ShowTitleClickListener(this, index));
        return titleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the underline to the title text width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(new Integer[]{Color.parseColor("#ff1b3c")});
        return indicator;
    }
}
