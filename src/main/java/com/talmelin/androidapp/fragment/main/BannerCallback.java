/*
 * Parses the banner reply with Gson, stores its list in HomeFragment and then hands it to
 * goodsAdapter. Both failure handlers are empty, so the banners shown before stay in place.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.BannerBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

/**
 * Home banners. The field and the adapter get the same list, so a banner click position indexes
 * what is shown.
 */
class BannerCallback implements ApiCallback {
    final HomeFragment fragment;
    BannerCallback(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("轮播图" + response);
        Gson gson = new Gson();
        BannerBean bannerBean = gson.fromJson(response, BannerBean.class);
        fragment.banners = bannerBean.getData();
        // If the reply has no data, null is stored and passed on as it is.
        fragment.goodsAdapter.setBannerList(fragment.banners);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError(String error) {

    }
}
