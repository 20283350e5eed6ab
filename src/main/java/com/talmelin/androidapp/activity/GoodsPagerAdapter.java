/*
 * Supplies one page of searched goods for each tab title of SeekGoodsActivity, building each page
 * from a SearchGoodsPager with the activity's keyword, user id and type. Because getItemPosition
 * returns POSITION_NONE, a notifyDataSetChanged call from GoodsTabClickListener makes the pager
 * destroy and rebuild its pages, which is how a change of sortReversed reaches page 3.
 */
package com.talmelin.androidapp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talmelin.androidapp.goods.SearchGoodsPager;

class GoodsPagerAdapter extends PagerAdapter
{
	final SeekGoodsActivity activity;
	private View currentView;
	
	GoodsPagerAdapter(SeekGoodsActivity activity)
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
	public int getItemPosition(Object object)
	{
		return POSITION_NONE;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// 第4个标签在切换排序方向后改用类型4加载
		int pagerPosition;
		// With sortReversed true, position 3 builds a pager with type 4, while position 2 stays 2.
		if (activity.sortReversed && position == 3)
		{
			pagerPosition = 4;
		}
		else
		{
			pagerPosition = position;
		}
		
		// A missing userData passes user id 0.
		SearchGoodsPager pager = new SearchGoodsPager(activity.context, activity.keyword,
				pagerPosition, 1, activity.userData == null ? 0 : activity.userData.getUser_id(),
				activity.type);
		// currentView holds only the most recently built page; ViewPager keys each page by the
		// returned view, which isViewFromObject compares by identity.
		currentView = pager.createView();
		pager.initView();
		// 有一个View还必须得返回给viewpager
		container.addView(currentView);
		return currentView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	// 销毁item，
	{
		container.removeView((View) object);
	}
}
