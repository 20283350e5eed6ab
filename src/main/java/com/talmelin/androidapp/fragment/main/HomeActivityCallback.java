/*
 * Parses the home activity-entry reply, stores its data list on the fragment as activityBuyList
 * and passes the same list to goodsAdapter. Failures and errors leave both unchanged.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.ActivityBuyBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class HomeActivityCallback implements ApiCallback {
    final HomeFragment fragment;
    HomeActivityCallback(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("活动" + response);
        Gson gson = new Gson();
        ActivityBuyBean bean = gson.fromJson(response, ActivityBuyBean.class);
        // HomeAdapterClickListener.onActivityClick indexes this field, so its positions refer to
        // this list.
        fragment.activityBuyList = bean.getData();
        fragment.goodsAdapter.setActivityBuyList(fragment.activityBuyList);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError(String error) {

    }
}
