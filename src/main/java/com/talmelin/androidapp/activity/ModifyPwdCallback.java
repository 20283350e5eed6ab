/*
 * Handles the reply to the verification-code request on ModifyPwdActivity. On success it disables
 * the get-code view and posts the activity's countdownTask to its handler. On error it shows the
 * server message in a toast whenever the parsed code is non-zero; a failure is ignored.
 */
package com.talmelin.androidapp.activity;

import android.widget.Toast;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class ModifyPwdCallback implements ApiCallback {
    final ModifyPwdActivity activity;

    ModifyPwdCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("onSuccess  " + response);
        //设置不可点击
        activity.getCodeView.setEnabled(false);
        activity.handler.post(activity.countdownTask);
    }

    @Override
    public void onError(String response) {
        LogUtil.log("onFail" + response);
        int code = ResponseParser.getCode(response);
        // An error reply whose code parses as 0 shows no toast.
        if (code != 0) {
            String message = ResponseParser.getMsg(response);
            Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
