/*
 * Parses the advert reply with Gson on success, writes it into HomeFragment's fields and then
 * pushes the advert to goodsAdapter. Failure and error do nothing, so the previous advert stays in
 * place.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.AdvertBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

/**
 * Home advert picture. The whole bean is kept for onAdvertClick, and the advert goes to the
 * adapter's header; a null data hides the picture.
 */
class AdvertCallback implements ApiCallback {
    final HomeFragment fragment;
    AdvertCallback(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("推广图片" + response);
        Gson gson = new Gson();
        fragment.advertBean = gson.fromJson(response, AdvertBean.class);
        fragment.advert = fragment.advertBean.getData();
        // setAdvert receives whatever getData returned, null included.
        fragment.goodsAdapter.setAdvert(fragment.advert);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError(String error) {

    }
}
