/*
 * Receives the similar-goods reply for GoodsParticularsActivity and parses it with Gson into
 * CommonGoodsBean. When the reply has items, similarRv gets a GoodsParticularsAdapter with a
 * SimilarGoodsItemListener over the same list. Failures are ignored and errors are only logged.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.GoodsParticularsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.List;

/**
 * 同类商品: fills the similar-goods strip. A tapped item opens in place, as a recommended one does.
 */
class SimilarGoodsCallback implements ApiCallback {
    final GoodsParticularsActivity activity;

    SimilarGoodsCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String response) {
        // The full response is logged before parsing.
        LogUtil.log("同类商品" + response);
        CommonGoodsBean result = new Gson().fromJson(response, CommonGoodsBean.class);
        // Only a non-empty list replaces the adapter; otherwise the strip keeps what it shows.
        List<CommonGoodsBean.DataBean> data = result.getData();
        if (data != null && data.size() > 0) {
            GoodsParticularsAdapter adapter = new GoodsParticularsAdapter(activity.context, data);
            activity.similarRv.setAdapter(adapter);
            // The listener is given the list the adapter shows, so a clicked position refers to
            // the same item in both.
            adapter.setListener(new SimilarGoodsItemListener(activity, data));
        }
    }

    @Override
    public void onError(String errorInfo) {
        LogUtil.log("同类商品" + errorInfo);
    }
}
