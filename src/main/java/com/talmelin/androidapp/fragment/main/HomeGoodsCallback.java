/*
 * Loads one page of recommended goods into HomeFragment.recommendGoods for the page number fixed
 * at construction. Page 1 replaces the list; later pages append to it, creating it first if it is
 * null. The adapter always receives the whole list, and every outcome, including an empty page or
 * a failure, ends with finishRefreshing.
 */
package com.talmelin.androidapp.fragment.main;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

class HomeGoodsCallback implements ApiCallback {
    final HomeFragment fragment;
    /**
     * The page that was requested when the call was made, so the reply is handled for that page
     * even if pageIndex has changed since.
     */
    final int page;

    HomeGoodsCallback(HomeFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("首页商品展示条目" + response);
        Gson gson = new Gson();
        CommonGoodsBean commonGoodsBean = gson.fromJson(response, CommonGoodsBean.class);
        List<CommonGoodsBean.DataBean> goodsBeans = commonGoodsBean.getData();
        // An empty page changes nothing, and unlike BrandDataCallback, pageIndex is not lowered
        // here.
        if (goodsBeans != null && goodsBeans.size() > 0) {
            if (page == 1) {
                fragment.recommendGoods = goodsBeans;
                fragment.goodsAdapter.updateData(fragment.recommendGoods);
            } else {
                if(fragment.recommendGoods==null){
                    fragment.recommendGoods=new ArrayList<>();
                }
                fragment.recommendGoods.addAll(goodsBeans);
                fragment.goodsAdapter.updateData(fragment.recommendGoods);
            }
        }
        fragment.finishRefreshing();
    }

    @Override
    public void onFailure() {
        LogUtil.log("请求失败");
        fragment.finishRefreshing();
    }

    @Override
    public void onError(String error) {
        LogUtil.log("首页商品展示条目" + error);
        fragment.finishRefreshing();
    }
}
