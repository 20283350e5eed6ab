/*
 * Builds FansActivity's tab strip with one clipping title for each entry in tabTitles and one line
 * indicator. A tap on a title moves the shared viewPager to that index. FansPageChangeListener
 * then passes the pager's events back to the magicIndicator, which keeps the strip and the pager
 * in step.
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

//tab title
class FansTabAdapter extends CommonNavigatorAdapter {
    final FansActivity activity;

    FansTabAdapter(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        // index is within 0 to tabTitles.size() - 1, because getCount returns that size.
        clipPagerTitleView.setText(activity.tabTitles.get(index));
        // Titles are dark grey, and the part passing under the selection is clipped to red, so a
        // title mid-swipe can show both colours at once.
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        // getDimension turns the dip resource into pixels for the screen's density.
        clipPagerTitleView.setTextSize(activity.getResources().getDimension(R.dimen.dimen_19_dip));
        // Each title gets its own listener holding its index, so a tap reaches the pager without
        // looking up the position.
        clipPagerTitleView.setOnClickListener(new FansTabClickListener(this, index));
        // Runs for every title built, so defaultLevel takes the page shown, not the title's index.
        activity.defaultLevel = activity.viewPager.getCurrentItem();
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title text instead of the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // Only one colour is given, so every tab's indicator is the same red.
        indicator.setColors(new Integer[]{Color.parseColor("#FF0000")});
        return indicator;
    }
}
