/*
 * Forwards each scroll, selection and scroll-state event of the photo ViewPager to the activity's
 * indicator unchanged, which keeps the indicator in step with swipes. Together with
 * PhotoIndicatorListener, which moves the pager when a title is picked, this links the pager and
 * the indicator in both directions.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
	final ShowPhotoActivity activity;
	
	PhotoPageChangeListener(ShowPhotoActivity activity)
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
