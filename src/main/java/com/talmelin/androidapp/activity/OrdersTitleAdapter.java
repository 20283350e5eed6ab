/*
 * Supplies the orders tab strip with one clipping title per entry in OrdersActivity.titles and a
 * line indicator, the same way as the area-goods adapter, but title clicks go to
 * OrdersTabClickListener. Each getTitleView call also writes its index into the activity's
 * selectedPosition. The filter and radio listeners read that field to choose the page to return
 * to.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.graphics.Color;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class OrdersTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final OrdersActivity activity;

    OrdersTitleAdapter(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(activity.titles.get(index));
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.setTextSize(activity.getResources().getDimension(com.talmelin.androidapp.R.dimen.dimen_19_dip));
        clipPagerTitleView.setOnClickListener(new OrdersTabClickListener(this, index));
        LogUtil.log("在这个赋值了" + index);
        // This write happens each time a title is built, not when one is selected: if titles 0, 1
        // and 2 are built in order, selectedPosition holds 2 until the page-change listener
        // overwrites it.
        activity.selectedPosition = index;
        return clipPagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator lineView = new LinePagerIndicator(context);
        lineView.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        //颜色集合
        lineView.setColors(new Integer[]{Color.parseColor("#FF0000")});
        return lineView;
    }
}
