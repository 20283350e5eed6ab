/*
 * Handles the WeChat user-info reply for MyInfoActivity. On success, Gson parses it into
 * WXUserInfo, and bindWeixin receives unionid, openid, nickname, head image URL, sex, province and
 * city in that order. Sex is turned into text by concatenation. On failure or error, the stored
 * WeChat unionid, token and openid are all removed, so none of them is left behind after an
 * unsuccessful reply.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.WXUserInfo;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

/**
 * Handles the WeChat user info response and passes the fields to bindWeixin.
 */
class WxLoginCallback implements ApiCallback {
    final MyInfoActivity activity;

    WxLoginCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("onSuccess" + response);
        //解析微信登录信息
        Gson gson = new Gson();
        WXUserInfo userInfo = gson.fromJson(response, WXUserInfo.class);
        activity.bindWeixin(
                userInfo.getUnionid(),
                userInfo.getOpenid(),
                userInfo.getNickname(),
                userInfo.getHeadimgurl(),
                userInfo.getSex() + "",
                userInfo.getProvince(),
                userInfo.getCity()
        );
    }

    @Override
    public void onFailure() {
        //清除微信登录数据
        PrefsUtil.removeValue(activity.context, "wx_unionid");
        PrefsUtil.removeValue(activity.context, "wx_token");
        PrefsUtil.removeValue(activity.context, "wx_openid");
    }

    @Override
    public void onError(String response) {
        LogUtil.log("onFail" + response);
        //清除微信登录数据
        PrefsUtil.removeValue(activity.context, "wx_unionid");
        PrefsUtil.removeValue(activity.context, "wx_token");
        PrefsUtil.removeValue(activity.context, "wx_openid");
    }
}
