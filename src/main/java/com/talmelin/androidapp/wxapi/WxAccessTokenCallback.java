/*
 * Second step of the WeChat login: reads access_token and openid from the exchange reply and, when
 * both are present, asks ApiClient for the user's profile with a WxUserInfoCallback that carries
 * them on. Every other path (failure, error, a missing field) finishes the activity, which ends
 * the login with nothing stored.
 */
package com.talmelin.androidapp.wxapi;

import android.text.TextUtils;

import com.talmelin.androidapp.util.ResponseParser;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LogUtil;

/**
 * Reply of the code exchange: with the access token and openid the user's profile is fetched,
 * which carries the unionid.
 */
class WxAccessTokenCallback implements ApiCallback {
    /**
     * The entry activity to finish; this callback or the next one in the chain is what closes it.
     */
    final WXEntryActivity activity;

    WxAccessTokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.finish();
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("access_token " + response);
        // WeChat replies without a code, so its errors arrive here as a reply without a token.
        String accessToken = ResponseParser.getString(response, "access_token");
        String openId = ResponseParser.getString(response, "openid");
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
            activity.finish();
            return;
        }
        ApiClient.getWeixinUserInfo(accessToken, openId, new WxUserInfoCallback(activity, accessToken, openId));
    }

    @Override
    public void onError(String response) {
        LogUtil.log("access_token " + response);
        activity.finish();
    }
}
