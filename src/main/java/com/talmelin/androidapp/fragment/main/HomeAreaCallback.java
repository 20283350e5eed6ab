/*
 * Parses the area-list reply, stores its data on the fragment as areaList and passes it to
 * goodsAdapter. Failures and errors are ignored, so any earlier list stays in place.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.AreaBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class HomeAreaCallback implements ApiCallback {
    final HomeFragment fragment;
    HomeAreaCallback(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log(response);
        Gson gson = new Gson();
        AreaBean areaBean = gson.fromJson(response, AreaBean.class);
        // onAreaClick indexes this field, so it must match the list the adapter shows.
        fragment.areaList = areaBean.getData();
        fragment.goodsAdapter.setAreaList(fragment.areaList);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError(String error) {

    }
}
