/*
 * Handles the withdraw request's response. On success it logs the body and opens
 * ObtainListActivity. Failure and error leave the user on the deposit screen with no message.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;

import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class WithdrawCallback implements ApiCallback {
    final DepositActivity activity;

    WithdrawCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String json) {
        LogUtil.debug("申请提现" + json);
        // Any success response opens the list; the JSON body is not read.
        this.activity.startActivity(new Intent(this.activity.context, ObtainListActivity.class));
    }

    @Override
    public void onError(String message) {
    }
}
