/*
 * Handles the server reply for one page of goods in BrandGoodsPager. The JSON is parsed with Gson
 * into CommonGoodsBean. Page 1 replaces the pager's list and sets up its recycler, and later pages
 * are appended and pushed to the existing adapter. Success, failure and error all end with
 * finishLoading on the pager's refreshLayout.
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
class BrandGoodsCallback implements ApiCallback {
    final BrandGoodsPager fragment;
    /**
     * Page number this request was made for: 1 starts a fresh list, and any higher number appends.
     */
    final int page;

    BrandGoodsCallback(BrandGoodsPager fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String data) {
        LogUtil.log("品牌分类下商品列表" + data);
        CommonGoodsBean bean = new Gson().fromJson(data, CommonGoodsBean.class);
        List<CommonGoodsBean.DataBean> goodsList = bean.getData();
        boolean isNullList = goodsList == null || goodsList.size() <= 0;
        if (!isNullList) {
            if (page == 1) {
                // The parsed list object itself becomes the pager's list, so later pages append
                // into this same object.
                fragment.goodsList = goodsList;
                fragment.setupRecycler(goodsList);
            } else {
                if (fragment.goodsList == null) fragment.goodsList = new ArrayList<>();
                fragment.goodsList.addAll(goodsList);
                if (fragment.goodsAdapter != null) {
                    fragment.goodsAdapter.updateData(fragment.goodsList);
                }
            }
        }
        // The second argument is true only when a page after the first comes back empty. For
        // example, an empty page 2 gives true while an empty page 1 gives false; failure and error
        // always pass true.
        fragment.finishLoading(fragment.refreshLayout, isNullList && page > 1);
    }

    @Override
    public void onFailure() {
        fragment.finishLoading(fragment.refreshLayout, true);
    }

    @Override
    public void onError(String errorMsg) {
        fragment.finishLoading(fragment.refreshLayout, true);
    }
}
