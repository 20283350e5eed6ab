/*
 * Applies the remote config for SplashActivity. On success, any non-empty API host and pay host in
 * the reply are saved to preferences and set as UrlBuilder's static hosts. On failure or error,
 * the splash opens MainActivity and finishes.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talmelin.androidapp.api.UrlBuilder;
import com.talmelin.androidapp.bean.ConfigBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class SplashConfigCallback implements ApiCallback{

    final SplashActivity activity;

    SplashConfigCallback(SplashActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        ConfigBean bean = new Gson().fromJson(response, ConfigBean.class);
        ConfigBean.DataBean dataBean = bean.getData();
        // Each host is overwritten only when the reply gives a non-empty value, so a partial
        // config keeps the earlier value of the other host.
        if(!TextUtils.isEmpty(dataBean.getApi_host())){
            PrefsUtil.putValue(activity.context, "url",dataBean.getApi_host());
            // Writing both preferences and the static field keeps the saved host and the in-memory
            // host in step.
            UrlBuilder.apiHost = dataBean.getApi_host();
        }
        if(!TextUtils.isEmpty(dataBean.getPay_host())){
            PrefsUtil.putValue(activity.context, "pay_host",dataBean.getPay_host());
            UrlBuilder.payHost = dataBean.getPay_host();
        }
        LogUtil.log(""+ response);
    }

    @Override
    public void onFailure() {
        LogUtil.log("跳转mainactivity");
        Intent intent = new Intent(activity.context, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(String response) {
        LogUtil.log("跳转mainactivity");
        Intent intent = new Intent(activity.context, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
