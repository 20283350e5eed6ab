/*
 * Adapter for a MagicIndicator CommonNavigator that builds a ClipPagerTitleView per title and one
 * LinePagerIndicator. It does not switch pages itself: each title's click handler captures its
 * index and hands it to OnPageSelectedListener, which must move the pager.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.talmelin.androidapp.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.List;

/**
 * One clickable title per entry in titles, plus a line indicator. A title tap reports its index
 * to OnPageSelectedListener.
 */
public class NavigatorTitleAdapter extends CommonNavigatorAdapter {
    /**
     * Kept by reference; a null list gives no titles.
     */
    private List<String> titles;
    private Context context;
    private OnPageSelectedListener listener;

    public NavigatorTitleAdapter(List<String> titles, Context context) {
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new title view is built on each call, with the index captured as final for the click
        // handler.
        ClipPagerTitleView titleView = new ClipPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextColor(Color.parseColor("#333333"));
        // The clip color matches the indicator color set in getIndicator.
        titleView.setClipColor(Color.parseColor("#ff1b3c"));
        // getDimension returns pixels, read from the adapter's stored context rather than the
        // context parameter.
        titleView.setTextSize(this.context.getResources().getDimension(R.dimen.dimen_19_dip));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are dropped.
                if (listener != null) {
                    listener.onPageSelected(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title's content rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(new Integer[]{Color.parseColor("#ff1b3c")});
        return indicator;
    }

    /**
     * Can be set at any time; the click handlers read the field when tapped.
     */
    public void setOnTitleClickListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    //标题点击监听器
    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
