package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util2.LogUtil;

/**
 * Runs once per post and never reschedules itself.
 */
class CountdownRunnable implements Runnable {
    final HighCommissionActivity activity;

    CountdownRunnable(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.total--;
        // total is not reset, so every later run also calls showWelfareDialog.
        if (activity.total <= 0) {
            LogUtil.log("走了runnable");
            activity.showWelfareDialog();
        }
    }
}
