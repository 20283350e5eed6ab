/*
 * Handles the reply to a WeChat bind request made from MyInfoActivity. On success it reads the
 * saved token and asks the activity to query the profile again, so the screen reflects the new
 * binding. An error is only logged and a failure does nothing.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class BindWxCallback implements ApiCallback {
    final MyInfoActivity activity;

    BindWxCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("bindwx   onSuccess" + response);
        //获取用户信息
        String token = (String) PrefsUtil.getValue(activity.context, "token", "");
        activity.queryProfile(token);
    }

    @Override
    public void onError(String response) {
        LogUtil.log("bindwx   onFail" + response);
    }
}
