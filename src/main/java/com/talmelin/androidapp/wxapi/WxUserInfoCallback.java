/*
 * Last step of the WeChat login: parses the profile reply with Gson into WXUserInfo and, if it has
 * a non-empty unionid, writes the token and openid carried from the previous step along with it;
 * the activity then finishes on every path.
 */
package com.talmelin.androidapp.wxapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.WXUserInfo;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

/**
 * Reply of the profile request: the three wx_* values are stored together, so a screen that
 * finds wx_openid on resume also finds the token and the unionid.
 */
class WxUserInfoCallback implements ApiCallback {
    final WXEntryActivity activity;
    /**
     * Carried over from WxAccessTokenCallback, because the profile reply is only read for the
     * unionid.
     */
    final String accessToken;
    final String openId;

    WxUserInfoCallback(WXEntryActivity activity, String accessToken, String openId) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public void onFailure() {
        activity.finish();
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("微信用户信息 " + response);
        WXUserInfo userInfo = new Gson().fromJson(response, WXUserInfo.class);
        // Gson returns null for an empty body; without a unionid nothing is written, so no partial
        // set of wx_* values is left behind.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUnionid())) {
            //保存微信登录数据
            PrefsUtil.putValue(activity, "wx_token", accessToken);
            PrefsUtil.putValue(activity, "wx_unionid", userInfo.getUnionid());
            PrefsUtil.putValue(activity, "wx_openid", openId);
        }
        activity.finish();
    }

    @Override
    public void onError(String response) {
        LogUtil.log("微信用户信息 " + response);
        activity.finish();
    }
}
