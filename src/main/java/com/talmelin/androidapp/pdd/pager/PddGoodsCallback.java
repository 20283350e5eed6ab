/*
 * Applies one page of Pinduoduo category goods to a PddGoodsView. loadGoods creates it with the
 * page it asked for. On success the view's goodsList and grid are updated, and every outcome ends
 * the refresh layout's loading through finishLoading.
 */
package com.talmelin.androidapp.pdd.pager;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of Pinduoduo category goods: page 1 replaces the list, later pages append to it.
 */
class PddGoodsCallback implements ApiCallback {
    final PddGoodsView pager;
    final int page;

    PddGoodsCallback(PddGoodsView pager, int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("拼多多分类商品" + response);
        // The full response is logged before parsing, and getData is called straight on the parsed
        // bean.
        List<PddCommonGoodsBean.DataBean> goods = new Gson().fromJson(response, PddCommonGoodsBean.class).getData();
        boolean nonEmpty = goods != null && goods.size() > 0;
        if (nonEmpty) {
            if (page == 1) {
                pager.goodsList = goods;
                pager.showGoods(goods);
            } else {
                if (pager.goodsList == null) pager.goodsList = new ArrayList<>();
                pager.goodsList.addAll(goods);
                // Without an adapter, the appended goods are kept in goodsList but nothing is
                // redrawn.
                if (pager.adapter != null) {
                    pager.adapter.updateData(pager.goodsList);
                }
            }
        }
        // No more data only when a page after the first comes back empty.
        pager.finishLoading(pager.refreshLayout, !nonEmpty && page > 1);
    }

    @Override
    public void onFailure() {
        pager.finishLoading(pager.refreshLayout, true);
    }

    @Override
    public void onError(String response) {
        // The error text is not logged here, unlike the success body.
        pager.finishLoading(pager.refreshLayout, true);
    }
}
