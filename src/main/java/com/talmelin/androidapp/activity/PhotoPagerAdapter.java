/*
 * Gives the photo ViewPager one page for each entry of the activity's titles, each page a plain
 * TextView whose text ends with its position. Pages are created on demand in instantiateItem and
 * removed in destroyItem. The view itself is the key that ViewPager matches in isViewFromObject.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class PhotoPagerAdapter extends PagerAdapter
{
	final ShowPhotoActivity activity;
	
	PhotoPagerAdapter(ShowPhotoActivity activity)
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
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View myView;
		// 下面自己手动创建一个给demo
		TextView tv = new TextView(activity.activityContext);
		tv.setText("测试" + position);
		myView = tv;
		// 有一个View还必须得返回给viewpager
		container.addView(myView);
		return myView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	// 销毁item，
	{
		container.removeView((View) object);
	}
}
