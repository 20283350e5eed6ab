/*
 * Fills the activity's similarRv with the recommended goods parsed as CommonGoodsBean. It also
 * attaches a RecommendGoodsItemListener over the same list, so a tap loads that item into this
 * page. A null or empty list leaves the earlier recommendations in place, and failure or error
 * only log.
 */
package com.talmelin.androidapp.activity;

import com.google.gson.Gson;
import com.talmelin.androidapp.adapter.GoodsParticularsAdapter;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.List;

class RecommendGoodsCallback implements ApiCallback {
    final GoodsParticularsActivity activity;

    RecommendGoodsCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("猜你喜欢商品" + response);
        Gson gson = new Gson();
        // 1. 用Gson直接转换
        CommonGoodsBean result = gson.fromJson(response, CommonGoodsBean.class);
        // A null result throws here, because it is not checked.
        final List<CommonGoodsBean.DataBean> data = result.getData();
        if (data != null && data.size() > 0) {
            GoodsParticularsAdapter adapter = new GoodsParticularsAdapter(activity.context, data);
            activity.similarRv.setAdapter(adapter);
            // The listener shares the list the adapter shows, so the index from a click names the
            // same item.
            adapter.setListener(new RecommendGoodsItemListener(this, data));
        }
    }

    @Override
    public void onError(String errorInfo) {
        LogUtil.log("猜你喜欢商品" + errorInfo);
    }
}
