/*
 * Parses a successful API response with Gson into UserInfo, stores its data part in the activity's
 * userData and then calls initData; failures and errors change nothing.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.ApiCallback;

class UserDataRefreshCallback implements ApiCallback{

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
    public void onFailure() {

    }

    @Override
    public void onError(String response) {

    }
}
