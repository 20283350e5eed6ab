/*
 * Handles the profile reply for MyInfoActivity. It parses the reply into userData and userInfo,
 * caches the raw JSON under "user_info" and then calls initData, so the screen is built from the
 * fresh values. Failures and errors leave everything as it was.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.PrefsUtil;

class UserInfoCallback implements ApiCallback {
    final MyInfoActivity activity;

    UserInfoCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        activity.userData = new Gson().fromJson(response, UserInfo.class).getData();
        // The reply is parsed a second time, so userData and userInfo are two separate objects
        // with the same contents.
        activity.userInfo = new Gson().fromJson(response, UserInfo.class).getData();
        //保存用户数据到本地
        PrefsUtil.putValue(activity.context, "user_info", response);
        activity.initData();
    }

    @Override
    public void onError(String response) {
    }
}
