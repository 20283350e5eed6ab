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
        ConfigBean.DataBean dateBean = bean.getData();
        if(!TextUtils.isEmpty(dateBean.getApi_host())){
            PrefsUtil.putValue(activity.context, "url",dateBean.getApi_host());
            UrlBuilder.apiHost = dateBean.getApi_host();
        }
        if(!TextUtils.isEmpty(dateBean.getPay_host())){
            PrefsUtil.putValue(activity.context, "pay_host",dateBean.getPay_host());
            UrlBuilder.payHost = dateBean.getPay_host();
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
