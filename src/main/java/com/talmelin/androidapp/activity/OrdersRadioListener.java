/*
 * Switches OrdersActivity between the radio choices. The first button sets selectedTab to 1 and
 * any other button sets it to 2, and isAll is set to 1. The pager adapter is then attached again
 * so the pages rebuild with these values, after which the pager returns to selectedPosition and
 * the indicator is synced.
 */
package com.talmelin.androidapp.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.talmelin.androidapp.util2.LogUtil;

class OrdersRadioListener implements RadioGroup.OnCheckedChangeListener {
    final OrdersActivity activity;

    OrdersRadioListener(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View viewById = group.findViewById(checkedId);
        int index = group.indexOfChild(viewById);
        //重置页码
        activity.isAll = 1;
        if (index == 0) {
            activity.selectedTab = 1;
        } else {
            activity.selectedTab = 2;
        }
        //滚动到指定的页码
        activity.viewPager.setAdapter(activity.pagerAdapter);
        LogUtil.log("page_index:" + activity.selectedPosition);
        activity.viewPager.setCurrentItem(activity.selectedPosition);
        activity.indicator.onPageSelected(activity.selectedPosition);
    }
}
