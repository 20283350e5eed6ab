/*
 * Click handler for one brand tab, which acts on the activity's tab state. Tapping the selected
 * tab again matters only for tab 3: it flips sortReversed, swaps the red arrow between the two
 * sort icons, clears title 3 and tells pagerAdapter to refresh. Tapping a different tab sets both
 * icons (tab 3 shows its current direction and every other tab shows both black), records the tab
 * as selected and moves viewPager to it.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;

class BrandTabClickListener implements View.OnClickListener {

    final TitleNavigatorAdapter adapter;
    final int position;
    BrandTabClickListener(TitleNavigatorAdapter adapter, int position){

        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        LogUtil.log("");
        // Tapping the selected tab again leaves any tab other than 3 unchanged.
        if(adapter.activity.selectedTab == position){
            if(adapter.activity.selectedTab == 3){
                // For example, going from normal order (top arrow red) to reversed turns the
                // bottom arrow red and the top one black.
                if(!adapter.activity.sortReversed) {
                    adapter.activity.selectedTab = position;
                    adapter.activity.sortReversed = true;
                    // Title 3 is cleared in both directions before the pager adapter is told its
                    // data changed.
                    adapter.activity.tabTitles.set(3, "");
                    LogUtil.log("stattus notifyDataSetChanged");
                    adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
                    adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_red);
                    adapter.activity.pagerAdapter.notifyDataSetChanged();
                } else if(adapter.activity.selectedTab == 3 && adapter.activity.sortReversed){

                    adapter.activity.selectedTab = position;
                    adapter.activity.sortReversed = false;
                    adapter.activity.tabTitles.set(3, "");
                    LogUtil.log("stattus notifyDataSetChanged");
                    adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_red);
                    adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
                    adapter.activity.pagerAdapter.notifyDataSetChanged();
                }
            }
        }else{
            // Coming back to tab 3 shows the direction kept in sortReversed rather than resetting
            // it.
            if (position == 3) {
                if(adapter.activity.sortReversed) {
                    adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
                    adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_red);
                } else {
                    adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_red);
                    adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
                }
            } else {
                adapter.activity.sortTopView.setImageResource(R.drawable.ic_sort_top_black);
                adapter.activity.sortBottomView.setImageResource(R.drawable.ic_sort_bottom_black);
            }
            LogUtil.log("stattus setCurrentItem");
            // Recording the tab before moving the pager means the next tap on it takes the re-tap
            // branch above.
            adapter.activity.selectedTab = position;
            adapter.activity.viewPager.setCurrentItem(position);
        }
    }
}
