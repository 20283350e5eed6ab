/*
 * Handles the reply to the logout request from MyInfoActivity. The saved token is removed on
 * success, on failure and on error alike, so it is dropped whatever the server answers; only
 * success logs the response.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class LogoutCallback implements ApiCallback {
    final MyInfoActivity activity;

    LogoutCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("退出登录" + response);
        //清除本地保存的token
        PrefsUtil.removeValue(activity.context, "token");
    }

    @Override
    public void onFailure() {
        //清除本地保存的token
        PrefsUtil.removeValue(activity.context, "token");
    }

    @Override
    public void onError(String response) {
        //清除本地保存的token
        PrefsUtil.removeValue(activity.context, "token");
    }
}
