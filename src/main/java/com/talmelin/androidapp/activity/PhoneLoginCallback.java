/*
 * First step of phone login on PhoneLoginActivity. When the reply's code is 0, it takes the token
 * from the data field, saves it under "token" and passes it to the activity's fetchData. Any other
 * code, and every failure or error, stores nothing; only the error is logged.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class PhoneLoginCallback implements ApiCallback {
    final PhoneLoginActivity activity;

    PhoneLoginCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("onSuccess");
        int code = ResponseParser.getCode(response);
        if (code == 0) {
            //登录成功
            String token = ResponseParser.getDataString(response, "token");
            //保存token到本地
            PrefsUtil.putValue(activity.context, "token", token);
            //请求用户信息完成界面操作
            activity.fetchData(token);
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onError(String response) {
        LogUtil.log("onFail" + response);
    }
}
