/*
 * Applies the "VIP金卡" level choice by setting selectedLevel to 1, rebuilding the pager's pages and
 * keeping the indicator on defaultLevel.
 */
package com.talmelin.androidapp.activity;

import android.view.View;
import android.widget.PopupWindow;

class FilterVipGoldClickListener implements View.OnClickListener {
    final FansActivity activity;
    final PopupWindow popupWindow;

    FilterVipGoldClickListener(FansActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.selectedLevel = 1;
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.defaultLevel);
        // The indicator is told of the page directly, because setting the adapter again does not
        // move it by itself.
        activity.magicIndicator.onPageSelected(activity.defaultLevel);
        activity.levelText.setText("VIP金卡");
    }
}
