/*
 * Turns one goods-list response into updates on a TodayGoodsPager. The pager's loadGoods builds
 * one callback per request and fixes the page it asked for, and the network layer then calls one
 * of its three methods. A success writes the pager's shared goodsList and either rebuilds the grid
 * or refreshes the adapter, and every path ends with the pager's finishLoading on its refresh
 * layout.
 */
package com.talmelin.androidapp.goods;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品 回调
 */
class TodayGoodsCallback implements ApiCallback {
    final TodayGoodsPager fragment;
    /**
     * The page this request asked for: 1 makes a success replace the list, and any larger value
     * makes it append.
     */
    final int page;

    TodayGoodsCallback(TodayGoodsPager fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String data) {
        // The body is parsed whole into CommonGoodsBean, and only its data list is used.
        CommonGoodsBean bean = new Gson().fromJson(data, CommonGoodsBean.class);
        List<CommonGoodsBean.DataBean> goodsList = bean.getData();
        // A null or empty result changes nothing already shown.
        boolean isNullList = goodsList == null || goodsList.size() <= 0;
        if (!isNullList) {
            // Page 1 replaces the list outright. Later pages append in place and give the whole
            // list to the adapter.
            if (page == 1) {
                fragment.goodsList = goodsList;
                fragment.showGoods(goodsList);
            } else {
                if (fragment.goodsList == null) fragment.goodsList = new ArrayList<>();
                // Appending goes into the list object that showGoods gave to the adapter and the
                // click listener, so their positions stay in line with the grid.
                fragment.goodsList.addAll(goodsList);
                fragment.adapter.updateData(fragment.goodsList);
            }
        }
        // Passes true only when a page after the first comes back empty. An empty first page
        // passes false.
        fragment.finishLoading(fragment.refreshLayout, isNullList && page > 1);
    }

    @Override
    public void onFailure() {
        // A transport failure passes true, as an empty later page does.
        fragment.finishLoading(fragment.refreshLayout, true);
    }

    @Override
    public void onError(String errorMsg) {
        fragment.finishLoading(fragment.refreshLayout, true);
        // Only the error path logs, with the message after a fixed prefix.
        LogUtil.log("一级分类下商品列表" + errorMsg);
    }
}
