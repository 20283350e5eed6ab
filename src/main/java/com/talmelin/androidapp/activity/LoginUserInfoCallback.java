/*
 * Final step of phone login: handles the user-info reply requested with the token passed in from
 * the activity. When the parsed code is 0, it stores the reply, the login flag and the token in
 * preferences, reloads the activity's user info, posts a login event and sets result 200. It then
 * either opens MainActivity on tab 0 or just finishes, depending on whether a version_code
 * preference exists. Any other code, and every failure or error, changes nothing here.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class LoginUserInfoCallback implements ApiCallback {
    final PhoneLoginActivity activity;
    final String token;

    LoginUserInfoCallback(PhoneLoginActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String response) {
        int code = ResponseParser.getCode(response);
        if (code == 0) {
            LogUtil.log("获取用户信息" + response);
            activity.loggedIn = true;
            //保存用户信息到本地
            PrefsUtil.putValue(activity.context, "user_info", response);
            //保存当前登录状态到本地
            PrefsUtil.putValue(activity.context, "is_login", true);
            //保存token到本地
            PrefsUtil.putValue(activity.context, "token", token);
            //重新加载用户信息
            activity.reloadUserInfo();
            //发送登录通知
            activity.postLoginEvent();
            //设置返回结果
            activity.setResult(200);
            //检查是否有本地的code值 有的话不跳转  无的话跳转
            Object code2 = PrefsUtil.getValue(activity.context, "version_code", -1);
            // version_code is read with a default of -1, so a missing key takes the MainActivity
            // branch and any stored value finishes the login screen instead.
            if ((int) code2 == -1) {
                activity.index = 0;
                LogUtil.log("跳转mainactivity");
                Intent mIntent = new Intent(activity.context, MainActivity.class);
                mIntent.putExtra("index", activity.index);
                // In this branch the login activity is not finished by this callback; only
                // MainActivity is started from its context.
                activity.context.startActivity(mIntent);
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void onError(String response) {
    }
}
