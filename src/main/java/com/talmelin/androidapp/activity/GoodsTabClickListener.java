/*
 * Handles a click on one goods tab, keeping the activity's selectedIndex, currentTab, sortReversed
 * and arrow icons in step. Clicking an unselected tab moves the pager there and sets the arrows:
 * both black for most tabs, and for tab 3 the arrow that matches sortReversed. Clicking tab 3
 * again while it is selected flips sortReversed, swaps the red arrow and calls
 * notifyDataSetChanged, so GoodsPagerAdapter rebuilds its pages with the new direction.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;

class GoodsTabClickListener implements View.OnClickListener
{
	final GoodsTabAdapter owner;
	final int position;
	
	GoodsTabClickListener(GoodsTabAdapter owner, int position)
	{
		super();
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		LogUtil.log("点了券后价");
		LogUtil.log("点了券后价" + owner.activity.selectedIndex + "   " + position);
		// A repeat click on the selected tab toggles only on tab 3; any other position just
		// re-sets its page.
		if (owner.activity.selectedIndex == position)
		{
			// sortReversed is the direction flag for tab 3. Going from false to true turns the
			// bottom arrow red, and the rebuilt page 3 loads with type 4.
			if (owner.activity.selectedIndex == 3 && !owner.activity.sortReversed)
			{
				owner.activity.selectedIndex = position;
				owner.activity.currentTab = position;
				owner.activity.sortReversed = true;
				owner.activity.titles.set(3, "券后价");
				LogUtil.log("stattus notifyDataSetChanged");
				owner.activity.sortTopButton.setImageResource(R.drawable.ic_sort_top_black);
				owner.activity.sortBottomButton.setImageResource(R.drawable.ic_sort_bottom_red);
				// This call must follow the flag change, because instantiateItem reads
				// sortReversed while the pages are rebuilt.
				owner.activity.pagerAdapter.notifyDataSetChanged();
			}
			else if (owner.activity.selectedIndex == 3 && owner.activity.sortReversed)
			{
				owner.activity.selectedIndex = position;
				owner.activity.currentTab = position;
				owner.activity.sortReversed = false;
				owner.activity.titles.set(3, "券后价");
				LogUtil.log("stattus notifyDataSetChanged");
				owner.activity.sortTopButton.setImageResource(R.drawable.ic_sort_top_red);
				owner.activity.sortBottomButton.setImageResource(R.drawable.ic_sort_bottom_black);
				owner.activity.pagerAdapter.notifyDataSetChanged();
			}
			else
			{
				owner.activity.viewPager.setCurrentItem(position);
			}
		}
		else
		{
			LogUtil.log("stattus setCurrentItem");
			if (position == 3)
			{
				if (owner.activity.sortReversed)
				{
					owner.activity.sortTopButton.setImageResource(R.drawable.ic_sort_top_black);
					owner.activity.sortBottomButton.setImageResource(R.drawable.ic_sort_bottom_red);
				}
				else
				{
					owner.activity.sortTopButton.setImageResource(R.drawable.ic_sort_top_red);
					owner.activity.sortBottomButton.setImageResource(R.drawable.ic_sort_bottom_black);
				}
			}
			else
			{
				owner.activity.sortTopButton.setImageResource(R.drawable.ic_sort_top_black);
				owner.activity.sortBottomButton.setImageResource(R.drawable.ic_sort_bottom_black);
			}
			// Selection state is written before setCurrentItem, so the next click on this tab
			// takes the repeat-click branch.
			owner.activity.selectedIndex = position;
			owner.activity.currentTab = position;
			owner.activity.viewPager.setCurrentItem(position);
		}
	}
}
