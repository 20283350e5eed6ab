/*
 * Supplies the tab strip of AreaGoodsActivity with one clipping title view for each entry in the
 * activity's tabTitles list, plus a single line indicator under the current tab. The navigator
 * asks getCount for the number of tabs and then getTitleView for each index, so tabTitles must
 * already hold its titles when the navigator is built. A click on a title goes to a
 * SortTabClickListener built with this adapter and that title's index.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.graphics.Color;

import com.talmelin.androidapp.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class AreaGoodsTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final AreaGoodsActivity activity;

    AreaGoodsTitleAdapter(AreaGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read from tabTitles on every call rather than stored, so it follows
        // whatever the list holds when the navigator asks.
        return activity.tabTitles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(activity.tabTitles.get(index));
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.setTextSize(activity.getResources().getDimension(com.talmelin.androidapp.R.dimen.dimen_19_dip));
        clipPagerTitleView.setOnClickListener(new SortTabClickListener(this, index));
        return clipPagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator lineView = new LinePagerIndicator(context);
        lineView.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        //颜色集合
        lineView.setColors(new Integer[]{Color.parseColor("#ff1b3c")});
        return lineView;
    }
}
