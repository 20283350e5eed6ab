/*
 * Receives one page of goods. Page 1 replaces the activity's list and rebuilds the grid, while
 * later pages are appended and pushed to the adapter. Every outcome ends the refresh and load-more
 * indicators.
 */
package com.talmelin.androidapp.pdd.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

class GoodsDataCallback implements ApiCallback {
    final PDDMainActivity activity;

    GoodsDataCallback(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        PddCommonGoodsBean bean = new Gson().fromJson(body, PddCommonGoodsBean.class);
        List<PddCommonGoodsBean.DataBean> data = bean.getData();
        if (data != null && data.size() > 0) {
            LogUtil.log("解析成功了");

            if(activity.page == 1) {
                // After this, goodsList, the adapter's list and the click listener's list are one
                // object. The addAll below grows all three, so taps on appended rows resolve.
                activity.goodsList = data;
                activity.showGoods(data);
            }else {
                if(activity.goodsList == null) {
                    activity.goodsList = new ArrayList<>();
                }

                activity.goodsList.addAll(data);

                if(activity.goodsAdapter != null) {
                    activity.goodsAdapter.updateData(activity.goodsList);
                }
            }

        }

        // This is also reached when the page came back empty, so the spinner stops even though
        // nothing was added.
        activity.finishRefresh();

    }

    @Override
    public void onFailure() {
        activity.finishRefresh();
    }

    @Override
    public void onError(String msg) {

        activity.finishRefresh();
    }
}
