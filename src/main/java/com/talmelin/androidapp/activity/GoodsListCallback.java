/*
 * Receives one page of goods for a HighCommissionActivity and merges it into the activity's goods
 * list. Page 1 replaces the list and calls showGoods; later pages append and pass the whole list
 * to goodsAdapter. Success, failure and error all end by calling finishLoading on refreshLayout.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

class GoodsListCallback implements ApiCallback {
    final HighCommissionActivity activity;
    final int page;

    GoodsListCallback(HighCommissionActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure() {
        activity.finishLoading(activity.refreshLayout);
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("这个是活动专区的商品详情" + response);
        CommonGoodsBean commonGoodsBean = new Gson().fromJson(response, CommonGoodsBean.class);
        List<CommonGoodsBean.DataBean> goodsList = commonGoodsBean.getData();
        // A null or empty page leaves the list untouched, but the blur check and finishLoading
        // still run.
        if (goodsList != null && goodsList.size() > 0) {
            if (page == 1) {
                activity.goods = goodsList;
                activity.showGoods(goodsList);
            } else {
                if (activity.goods == null) {
                    activity.goods = new ArrayList<>();
                }
                activity.goods.addAll(goodsList);
                activity.goodsAdapter.updateData(activity.goods);
            }
        }

        // Users below level 2 get blurTask posted on the handler after each successful load.
        if (activity.userData.getUser_level() < 2) {
            activity.handler.post(activity.blurTask);
        }

        activity.finishLoading(activity.refreshLayout);
    }

    @Override
    public void onError(String response) {
        activity.finishLoading(activity.refreshLayout);
    }
}
