/*
 * A popup item handler in FansActivity. It closes the popup, selects level 2, rebuilds the pager
 * at the defaultLevel tab, moves the indicator to that tab and shows the level's label.
 */
package com.talmelin.androidapp.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.talmelin.androidapp.util2.LogUtil;

class FilterVipPlatinumClickListener implements View.OnClickListener {
    final FansActivity activity;
    final PopupWindow popupWindow;

    FilterVipPlatinumClickListener(FansActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    /**
     * Level 2 is "VIP铂金卡".
     */
    @Override
    public void onClick(View view) {
        // The popup closes before the pager is rebuilt.
        popupWindow.dismiss();
        activity.selectedLevel = 2;
        LogUtil.log("level:" + activity.selectedLevel + "   page_index" + activity.defaultLevel);
        // Setting the adapter again rebuilds every page so each new FansPager gets level 2.
        activity.viewPager.setAdapter(activity.pagerAdapter);
        // Brings the pager back to the tab stored in defaultLevel after the rebuild.
        activity.viewPager.setCurrentItem(activity.defaultLevel);
        // The indicator is told about the restored tab directly so its highlight matches the
        // pager.
        activity.magicIndicator.onPageSelected(activity.defaultLevel);
        activity.levelText.setText("VIP铂金卡");

    }
}
