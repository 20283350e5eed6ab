/*
 * Applies the "全部" level choice. It closes the popup, sets selectedLevel to 0, sets the same
 * adapter on the pager again so every FansPager is rebuilt, then returns to defaultLevel and
 * updates the indicator and label.
 */
package com.talmelin.androidapp.activity;

import android.view.View;
import android.widget.PopupWindow;

//选择等级
class FilterAllClickListener implements View.OnClickListener {
    final FansActivity activity;
    final PopupWindow popupWindow;

    FilterAllClickListener(FansActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.selectedLevel = 0;
        // Setting the adapter again drops the current pages, so the page and indicator are
        // restored afterwards.
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(activity.defaultLevel);
        activity.magicIndicator.onPageSelected(activity.defaultLevel);
        activity.levelText.setText("全部");
    }
}
