package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.ShareCallback;

class UserDataRefreshCallback implements ShareCallback{

    final BaseActivity activity;

    UserDataRefreshCallback(BaseActivity activity){

        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        activity.userData = new Gson().fromJson(response,UserInfo.class).getData();
        activity.initData();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String response) {

    }
}
