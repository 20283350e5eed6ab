/*
 * Applies the result of a login request to the mine fragment: success parses the user JSON,
 * persists it and rebuilds the logged-in UI, while failure or error falls back to the logged-out
 * view.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.PrefsUtil;

/**
 * 登录回调
 */
class LoginCallback implements ApiCallback {
    private final MineFragment fragment;

    LoginCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        fragment.showLoggedOutView();
    }

    @Override
    public void onSuccess(String result) {
        fragment.loggedIn = true;
        // userData and userInfo end up pointing at the same parsed data object.
        fragment.userData = new Gson().fromJson(result, UserInfo.class).getData();
        fragment.userInfo = fragment.userData;

        // The raw JSON string is stored under "user_info", not the parsed object.
        PrefsUtil.putValue(fragment.context, "user_info", result);
        PrefsUtil.putValue(fragment.context, "is_login", true);

        fragment.bindUserData();
        fragment.setClickListeners();

        // Posted only after the fragment fields and views are updated.
        AppEventBus.getInstance().post("update");
    }

    @Override
    public void onError(String msg) {
        fragment.showLoggedOutView();
    }
}
