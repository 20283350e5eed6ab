/*
 * Builds the tab strip for MessageActivity from its tabs list, with one clip-coloured title per
 * tab and a red line indicator under the selected one. Tab clicks go through TabClickListener,
 * which reaches the activity through this adapter to switch the pager.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.graphics.Color;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class MessageTabAdapter extends CommonNavigatorAdapter {
    final MessageActivity activity;

    MessageTabAdapter(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // ClipPagerTitleView draws the text grey and the clipped part red, so a tab half-way
        // through a swipe shows both colours.
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(activity.tabs.get(index));
        clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
        clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
        // getDimension returns pixels already scaled for the screen density.
        clipPagerTitleView.setTextSize(activity.context.getResources().getDimension(R.dimen.dimen_19_dip));
        // index is captured for each view, so each title moves the pager to its own page.
        clipPagerTitleView.setOnClickListener(new TabClickListener(this, index));
        LogUtil.log("在这个赋值了" + index);
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the width of the title text rather than the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(new Integer[]{Color.parseColor("#FF0000")});
        return indicator;
    }
}
