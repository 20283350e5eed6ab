/*
 * Supplies the imported supermarket tab bar: one ClipPagerTitleView per sub-category name and a
 * red underline shifted by a vertical offset. Every tab uses the same text size and padding, and
 * each tap goes to TmallSupermarketTabClickListener, which reloads the supermarket grid.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Context;
import android.graphics.Color;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.SuperBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class TmallSupermarketNavAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final TmallFragment fragment;
    private final List items;

    TmallSupermarketNavAdapter(TmallFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView t = new ClipPagerTitleView(context);
        t.setText(((SuperBean.DataBean.subBean) items.get(index)).getSub_cate_name());
        t.setTextColor(Color.parseColor("#333333"));
        // Unlike the brand bar, every tab shares one size, and its padding is a fixed 10 pixels on
        // each side rather than a dimension resource, so it does not scale with density.
        t.setTextSize(fragment.context.getResources().getDimension(R.dimen.dimen_22_dip));
        t.setPadding(10, 0, 10, 0);
        t.setClipColor(Color.parseColor("#ff1b3c"));
        // Each tab's index is captured so its click reloads the matching sub-category.
        t.setOnClickListener(new TmallSupermarketTabClickListener(this, index));
        return t;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(3);
        // The vertical offset comes from the dimen_30_dip resource, already converted to pixels by
        // getDimension.
        indicator.setYOffset(fragment.context.getResources().getDimension(R.dimen.dimen_30_dip));
        indicator.setColors(new Integer[]{Color.parseColor("#ff1b3c")});
        return indicator;
    }
}
