/*
 * Handles the reply to the password change request on ModifyPwdActivity. Only a parsed code of 0
 * reacts, by showing a success dialog whose button and listener depend on the activity's status.
 * Status 0 gets "确定" with ModifyPwdDoneListener, and any other status gets "去登录" with
 * ModifyPwdLoginListener. Both listeners only finish the activity, so the branches differ just in
 * their button text. Non-zero codes, failures and errors show nothing.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.MessageDialog;

class ModifyPwdResultCallback implements ApiCallback {
    final ModifyPwdActivity activity;

    ModifyPwdResultCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("onSuccess   " + response);

        int code = ResponseParser.getCode(response);

        if (code == 0) {
            if (activity.status == 0) {
                new MessageDialog(activity.context, R.style.dialog).setMessage("您已修改成功")
                        .setButtonText("确定").setOnConfirmListener(new ModifyPwdDoneListener(this)).show();
            } else {
                new MessageDialog(activity.context, R.style.dialog).setMessage("您已修改成功")
                        .setButtonText("去登录").setOnConfirmListener(new ModifyPwdLoginListener(this)).show();
            }
        }
    }

    @Override
    public void onError(String response) {
    }
}
