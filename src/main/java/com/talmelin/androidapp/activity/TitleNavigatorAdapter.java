/*
 * Builds the tab strip for BrandActivity's magic indicator. It makes one clip-colored title per
 * tab title and a single line indicator sized to the title text. Each title gets a
 * BrandTabClickListener bound to its position.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.graphics.Color;

import com.talmelin.androidapp.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    final BrandActivity activity;

    TitleNavigatorAdapter(BrandActivity activity){

        this.activity = activity;
    }
    @Override
    public int getCount() {
        // Matches BrandPagerAdapter.getCount, which also reads tabTitles.size(), so tabs and pages
        // line up.
        return activity.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ClipPagerTitleView titleView = new ClipPagerTitleView(context);
        titleView.setText(activity.tabTitles.get(position));
        titleView.setTextColor(Color.parseColor(""));
        titleView.setClipColor(Color.parseColor(""));
        // getDimension returns a pixel value already scaled for the screen density.
        titleView.setTextSize(activity.getResources().getDimension(R.dimen.dimen_19_dip));
        titleView.setOnClickListener(new BrandTabClickListener(this, position));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title's content rather than the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(new Integer[]{Color.parseColor("")});
        return indicator;
    }
}
