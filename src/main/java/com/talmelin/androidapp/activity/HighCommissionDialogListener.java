/*
 * Answers the WelfareDialog shown by HighCommissionActivity. The welfare button opens WebActivity
 * on a URL built from the user's level, the stored token and the app version. Closing the dialog
 * finishes the activity.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;

import com.talmelin.androidapp.config.UrlBuilder;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.WelfareDialog;

class HighCommissionDialogListener implements WelfareDialog.DialogActionListener {
    final HighCommissionActivity activity;

    HighCommissionDialogListener(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWelfareClick() {
        Intent intent = new Intent(activity.context, WebActivity.class);
        intent.putExtra("url", UrlBuilder.buildWelfareUrl(activity.context, activity.userData.getUser_level(), (String) PrefsUtil.getValue(activity.context, "token", ""), AppInfoUtil.getVersionName(activity.context)));
        intent.putExtra("title", "福利社");
        // Started for a result with request code 11, which identifies this page when its result
        // comes back.
        activity.startActivityForResult(intent, 11);
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
