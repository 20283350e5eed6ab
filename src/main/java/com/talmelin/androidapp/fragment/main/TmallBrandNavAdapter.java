/*
 * Supplies the imported brand tab bar: one ClipPagerTitleView per sub-category, labelled with its
 * name, plus a red underline indicator. Each tab gets a TmallBrandTabClickListener that reloads
 * the brand list for that sub-category. The list is raw and its entries must be
 * SuperBean.DataBean.subBean or the cast in getTitleView fails.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Context;
import android.graphics.Color;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.SuperBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class TmallBrandNavAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    /**
     * Package-visible so the tab click listener can reach the fragment's recycler, indicator and
     * setupBrandList.
     */
    final TmallFragment fragment;
    private final List items;

    TmallBrandNavAdapter(TmallFragment fragment, List superBrands) {
        this.fragment = fragment;
        this.items = superBrands;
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
        // The first tab uses dimen_22_dip text and dimen_16_dip left padding; every other tab uses
        // dimen_19_dip text and dimen_18_dip left padding, and all keep dimen_18_dip on the right.
        if (index == 0) {
            t.setTextSize(fragment.context.getResources().getDimension(R.dimen.dimen_22_dip));
            // setPadding takes whole pixels, so the float dimension is truncated, e.g. 48.6 px
            // becomes 48.
            t.setPadding((int) (fragment.context.getResources().getDimension(R.dimen.dimen_16_dip)), 0,
                    (int) (fragment.context.getResources().getDimension(R.dimen.dimen_18_dip)), 0);
        } else {
            t.setTextSize(fragment.context.getResources().getDimension(R.dimen.dimen_19_dip));
            t.setPadding((int) (fragment.context.getResources().getDimension(R.dimen.dimen_18_dip)), 0,
                    (int) (fragment.context.getResources().getDimension(R.dimen.dimen_18_dip)), 0);
        }
        t.setClipColor(Color.parseColor("#ff1b3c"));
        // Each tab's index is captured so its click reloads the matching sub-category.
        t.setOnClickListener(new TmallBrandTabClickListener(this, index));
        return t;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // A single red colour; the line width follows the title text.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(new Integer[]{Color.parseColor("#ff1b3c")});
        return indicator;
    }
}
