/*
 * Fetches the home popup's image only when the reply's is_show equals 1. It builds a
 * PopupImageTarget and has Picasso load img_url into it; failures and errors are ignored.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.PopupBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.squareup.picasso.Picasso;

class HomePopupCallback implements ApiCallback {
    final HomeFragment fragment;
    HomePopupCallback(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("首页弹框" + response);
        Gson gson = new Gson();
        PopupBean popupBean = gson.fromJson(response, PopupBean.class);
        if (popupBean != null) {
            if (popupBean.getData() != null) {
                if (popupBean.getData().getIs_show() == 1) {
                    // The target is stored on fragment.popupTarget because Picasso holds Target
                    // objects weakly. Without a strong reference, the load could be dropped before
                    // onBitmapLoaded runs.
                    fragment.popupTarget = new PopupImageTarget(this, popupBean);
                    Picasso.get().load(popupBean.getData().getImg_url()).into(fragment.popupTarget);

                }
            }
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError(String error) {

    }
}
