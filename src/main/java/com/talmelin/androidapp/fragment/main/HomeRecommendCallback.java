/*
 * Parses recommended goods into fragment.goodsList and passes them to goodsAdapter.setGoodsList.
 * Failures and errors leave the list as it was.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;

class HomeRecommendCallback implements ApiCallback {
    final HomeFragment fragment;
    HomeRecommendCallback(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        CommonGoodsBean commonGoodsBean = gson.fromJson(response, CommonGoodsBean.class);
        // Unlike HomeGoodsCallback, the list is replaced whole with no paging.
        fragment.goodsList = commonGoodsBean.getData();
        fragment.goodsAdapter.setGoodsList(fragment.goodsList);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError(String error) {

    }
}
