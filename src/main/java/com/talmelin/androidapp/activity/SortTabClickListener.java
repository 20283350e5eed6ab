/*
 * Handles a click on one sort tab of the area goods screen, keeping selectedIndex, sortReversed
 * and the two arrow icons in step. A click on an unselected tab selects it and moves the pager
 * there; on tab 3 the arrows show the current direction, and elsewhere both are black. A second
 * click on the selected tab 3 flips sortReversed and calls notifyDataSetChanged so the pager
 * rebuilds its pages.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;

class SortTabClickListener implements View.OnClickListener
{
	final AreaGoodsTitleAdapter owner;
	final int position;
	
	SortTabClickListener(AreaGoodsTitleAdapter owner, int position)
	{
		super();
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		LogUtil.log("点了券后价");
		// A repeat click reacts only on tab 3. Other positions do nothing here, unlike
		// GoodsTabClickListener, which re-sets the page.
		if (owner.activity.selectedIndex == position)
		{
			if (owner.activity.selectedIndex == 3 && !owner.activity.sortReversed)
			{
				owner.activity.selectedIndex = position;
				owner.activity.sortReversed = true;
				owner.activity.tabTitles.set(3, "券后价");
				LogUtil.log("stattus notifyDataSetChanged");
				owner.activity.topButton.setImageResource(R.drawable.ic_sort_top_black);
				owner.activity.bottomButton.setImageResource(R.drawable.ic_sort_bottom_red);
				owner.activity.pagerAdapter.notifyDataSetChanged();
			}
			else if (owner.activity.selectedIndex == 3 && owner.activity.sortReversed)
			{
				owner.activity.selectedIndex = position;
				owner.activity.sortReversed = false;
				owner.activity.tabTitles.set(3, "券后价");
				LogUtil.log("stattus notifyDataSetChanged");
				owner.activity.topButton.setImageResource(R.drawable.ic_sort_top_red);
				owner.activity.bottomButton.setImageResource(R.drawable.ic_sort_bottom_black);
				owner.activity.pagerAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			LogUtil.log("stattus setCurrentItem");
			if (position == 3)
			{
				if (owner.activity.sortReversed)
				{
					owner.activity.topButton.setImageResource(R.drawable.ic_sort_top_black);
					owner.activity.bottomButton.setImageResource(R.drawable.ic_sort_bottom_red);
				}
				else
				{
					owner.activity.topButton.setImageResource(R.drawable.ic_sort_top_red);
					owner.activity.bottomButton.setImageResource(R.drawable.ic_sort_bottom_black);
				}
			}
			else
			{
				owner.activity.topButton.setImageResource(R.drawable.ic_sort_top_black);
				owner.activity.bottomButton.setImageResource(R.drawable.ic_sort_bottom_black);
			}
			// selectedIndex is set before the pager moves, so the next click on this tab counts as
			// a repeat.
			owner.activity.selectedIndex = position;
			owner.activity.viewPager.setCurrentItem(position);
		}
	}
}
