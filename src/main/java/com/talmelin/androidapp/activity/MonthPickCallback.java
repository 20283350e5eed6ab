/*
 * When a month is picked in the bottom picker, clears showAll and reloads CommissionActivity's
 * records for that month, starting at page 1.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.BottomPickerDialog;

class MonthPickCallback implements BottomPickerDialog.OptionPickListener {
    final CommissionActivity activity;

    MonthPickCallback(CommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(int position, String option) {
        LogUtil.log(position + "   " + option);
        activity.showAll = false;
        // Drops the last character of option. For example, position 0 with option "11月" gives
        // "0-11". An empty option makes substring(0, -1) throw.
        String month = position + "-" + option.substring(0, option.length() - 1);
        activity.loadRecords(activity.showAll, month, 1);
    }
}
