/*
 * Loads the signed-in user's profile for fragments from a JSON string kept in preferences under
 * "user_info", parsing it with Gson into userInfo and storing the login flag beside it. Subclasses
 * share these protected fields. They can re-read stored data with reloadUserInfo or ask the server
 * through requestUserInfo.
 */
package com.talmelin.androidapp.fragment.main;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.PrefsUtil;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected UserInfo.DataBean userInfo;
    protected boolean loggedIn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The empty-string default makes getValue return a String, so an absent entry reads as
        // empty and leaves userInfo null.
        String userInfoJson = (String) PrefsUtil.getValue(getActivity(), "user_info", "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            Gson gson = new Gson();
            UserInfo userInfoBean = gson.fromJson(userInfoJson, UserInfo.class);
            userInfo = userInfoBean.getData();
        } else {
            userInfo = null;
        }

        // loggedIn is computed separately from whether a profile was stored, so the two fields are
        // not derived from each other.
        loggedIn = AppUtils.isLoggedIn(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Repeats the onCreate read; call it after the stored "user_info" entry changes so both fields
     * match it again.
     */
    public void reloadUserInfo() {
        String userInfoJson = (String) PrefsUtil.getValue(getActivity(), "user_info", "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            Gson gson = new Gson();
            UserInfo userInfoBean = gson.fromJson(userInfoJson, UserInfo.class);
            userInfo = userInfoBean.getData();
        } else {
            userInfo = null;
        }
        loggedIn = AppUtils.isLoggedIn(getActivity());
    }

    public void requestUserInfo() {
        // This method changes no fields itself; the callback is handed this fragment.
        ApiClient.getUserProfile(new UserInfoCallback(this));
    }

}
