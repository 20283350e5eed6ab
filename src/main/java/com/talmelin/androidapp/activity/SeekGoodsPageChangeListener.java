/*
 * Registered on SeekGoodsActivity's ViewPager, so the indicator follows both swipes and page
 * changes made in code. All three callbacks are overridden, so none of
 * SimpleOnPageChangeListener's empty defaults is left in use.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

/**
 * Forwards each pager callback to indicator with its arguments unchanged.
 */
class SeekGoodsPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
	final SeekGoodsActivity activity;
	
	SeekGoodsPageChangeListener(SeekGoodsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		activity.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}
	
	@Override
	public void onPageSelected(int position)
	{
		activity.indicator.onPageSelected(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
		activity.indicator.onPageScrollStateChanged(state);
	}
}
