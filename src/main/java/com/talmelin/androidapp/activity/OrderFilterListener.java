/*
 * Applies a date pick from the bottom picker on OrdersActivity. It clears isAll and stores the
 * picked index and text as dateFilter. It then attaches the pager adapter again, so the pages are
 * recreated with the new filter, and returns to the page that was showing.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.BottomPickerDialog;

class OrderFilterListener implements BottomPickerDialog.OptionPickListener {
    final OrdersActivity activity;

    OrderFilterListener(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(int index, String text) {
        LogUtil.log(index + "   " + text.substring(0, text.length() - 1));
        //重新赋值筛选条件
        activity.isAll = 0;
        // The text loses its last character: index 2 with text "ABCDE" gives "2-ABCD". An empty
        // text makes substring throw.
        activity.dateFilter = index + "-" + text.substring(0, text.length() - 1);
        //滚动到指定的页码
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.selectedPosition);
        activity.indicator.onPageSelected(activity.selectedPosition);
    }
}
