package com.talmelin.androidapp.activity;

import android.content.Context;
import android.graphics.Color;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * Builds one clickable title per entry in tabs, plus a single line indicator.
 */
class MessageTabAdapter extends a_2 {
    final MessageActivity activity;

    MessageTabAdapter(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        // Matches MessagePagerAdapter.getCount, so titles and pages pair up by index.
        return activity.tabs.size();
    }

    @Override
    public d a(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.a(activity.tabs.get(index));
        clipPagerTitleView.a(Color.parseColor("#333333"));
        clipPagerTitleView.b(Color.parseColor("#ff1b3c"));
        clipPagerTitleView.a(activity.context.getResources().getDimension(R.dimen.dimen_19_dip));
        // Each title remembers its own index, so a click selects the page at that position.
        clipPagerTitleView.setOnClickListener(new TabClickListener(this, index));
        LogUtil.log("在这个赋值了" + index);
        return clipPagerTitleView;
    }

    @Override
    public c a(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The color array holds one entry, so every tab's line uses the same red.
        indicator.c(1);
        indicator.a(new Integer[]{Color.parseColor("#FF0000")});
        return indicator;
    }
}
