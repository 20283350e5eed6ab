/*
 * Moves the photo ViewPager to the page whose indicator title was picked, so the indicator drives
 * the pager while PhotoPageChangeListener handles the opposite direction.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.adapter.NavigatorTitleAdapter;

class PhotoIndicatorListener implements NavigatorTitleAdapter.OnPageSelectedListener
{
	final ShowPhotoActivity activity;
	
	PhotoIndicatorListener(ShowPhotoActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		activity.viewPager.setCurrentItem(position);
	}
}
