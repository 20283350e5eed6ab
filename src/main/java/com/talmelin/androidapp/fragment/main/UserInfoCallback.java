/*
 * Refreshes the in-memory login state of any BaseFragment from a user info response.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.ApiCallback;

/**
 * 更新数据
 */
class UserInfoCallback implements ApiCallback {
    private final BaseFragment fragment;

    UserInfoCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failures and errors leave the fragment's current login state untouched.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String result) {
        // Only the fragment's fields change; nothing is saved to preferences and no view is
        // rebound, unlike LoginCallback.
        fragment.loggedIn = true;
        fragment.userInfo = new Gson().fromJson(result, UserInfo.class).getData();
    }

    @Override
    public void onError(String msg) {
    }
}
