/*
 * Handles the reply to one request for a page of goods in a category. It parses the JSON with
 * Gson, then either replaces the pager's goodsList and shows it (page 1) or appends to it and
 * hands the grown list to the existing adapter (later pages). Each of the three callbacks ends by
 * calling finishLoading on the pager's refresh layout.
 */
package com.talmelin.androidapp.goods;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

class GoodsCallback implements ApiCallback {
    final CategoryGoodsPager pager;
    /**
     * The page this request asked for, fixed when the callback was built; it, not the pager's
     * current page, decides replace versus append.
     */
    final int page;

    GoodsCallback(CategoryGoodsPager pager,
                  int page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("一级分类下商品列表" + response);
        CommonGoodsBean bean = new Gson().fromJson(response,
                CommonGoodsBean.class);
        List<CommonGoodsBean.DataBean> goods = bean.getData();
        boolean nonEmpty = goods != null && goods.size() > 0;
        if (nonEmpty) {
            //刷新
            if (page == 1) {
                pager.goodsList = goods;
                pager.showGoods(goods);
            } else {
                //加载更多
                if (pager.goodsList == null) pager.goodsList = new ArrayList<>();
                // The line above creates the list when a later page arrives before any page-1
                // reply has set it, so addAll has a target.
                pager.goodsList.addAll(goods);
                // Guarded because no adapter may exist yet; the appended items then stay only in
                // goodsList.
                if (pager.adapter != null) {
                    pager.adapter.updateData(pager.goodsList);
                }
            }
        }
        // Second argument is true only for an empty later page: page 3 with no items gives true,
        // page 1 with no items gives false.
        pager.finishLoading(pager.refreshLayout, !nonEmpty && page > 1);
    }

    @Override
    public void onFailure() {
        // Failure and error both pass true, whatever page was asked for.
        pager.finishLoading(pager.refreshLayout, true);
    }

    @Override
    public void onError(String response) {
        pager.finishLoading(pager.refreshLayout, true);
        LogUtil.log("一级分类下商品列表" + response);
    }
}
