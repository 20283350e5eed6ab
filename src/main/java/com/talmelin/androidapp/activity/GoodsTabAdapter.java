/*
 * Builds the tab strip for SeekGoodsActivity with one clip title for each entry of the activity's
 * titles list. GoodsPagerAdapter reads the same list, so both report the same count. A single red
 * underline indicator goes under the titles. Each title gets its own GoodsTabClickListener holding
 * its position, and that listener handles selection and the sort-direction toggle.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.graphics.Color;

import com.talmelin.androidapp.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class GoodsTabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
{
	final SeekGoodsActivity activity;
	
	GoodsTabAdapter(SeekGoodsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public int getCount()
	{
		return activity.titles.size();
	}
	
	@Override
	public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int position)
	{
		ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
		clipPagerTitleView.setText(activity.titles.get(position));
		clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
		clipPagerTitleView.setClipColor(Color.parseColor("#ff1b3c"));
		// getDimension returns the dimension already converted to pixels for the screen density.
		clipPagerTitleView.setTextSize(activity.getResources().getDimension(R.dimen.dimen_19_dip));
		clipPagerTitleView.setOnClickListener(new GoodsTabClickListener(this, position));
		
		return clipPagerTitleView;
	}
	
	@Override
	public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context)
	{
		LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
		// MODE_WRAP_CONTENT sizes the underline to the title's content width rather than to the
		// whole tab.
		linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
		linePagerIndicator.setColors(new Integer[] { Color.parseColor("#FF0000")});
		return linePagerIndicator;
	}
}
