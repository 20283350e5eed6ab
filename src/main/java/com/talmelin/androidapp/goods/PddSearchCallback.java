/*
 * Handles one page of the keyword search that loadGoods runs when searchType is not "T". The page
 * number is fixed when the callback is created. Page 1 replaces the pager's list and rebuilds the
 * grid, while later pages append to that list and refresh the existing adapter. It always ends by
 * finishing the pager's refresh or load-more state.
 */
package com.talmelin.androidapp.goods;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

class PddSearchCallback implements ApiCallback {
    final SearchGoodsPager owner;
    /**
     * This is the page the request asked for, captured at creation, so a later change to the
     * pager's counter does not change how this response is merged.
     */
    final int page;

    PddSearchCallback(SearchGoodsPager searchGoodsPager, int page) {
        owner =searchGoodsPager;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("拼多多搜索" + response);
        // Gson parses the whole response. A data list that is null or empty counts as no items.
        List<PddCommonGoodsBean.DataBean> list =new Gson().fromJson(response, PddCommonGoodsBean.class).getData();
        boolean hasData = list != null && list.size() > 0;
        if (hasData) {
            EmptyStateHelper.hideEmptyState((ViewGroup) owner.rootView);
            if (page == 1) {
                // The parsed list becomes the pager's list and is also handed to the adapter and
                // the click listener, so later addAll calls reach both.
                owner.pddGoodsList = list;
                owner.showPddGoods(owner.pddGoodsList);
            } else {
                if (owner.pddGoodsList == null) {
                    owner.pddGoodsList = new ArrayList<>();
                }
                owner.pddGoodsList.addAll(list);
                owner.pddAdapter.updateData(owner.pddGoodsList);
            }
        } else {
            // Only an empty first page shows the empty state. An empty later page keeps the items
            // already shown.
            if (page == 1) {
                EmptyStateHelper.showEmptyState(owner.context, (ViewGroup) owner.rootView, "搜索不到宝贝",null);
            }
        }
        // For example, page 3 with no items passes true, so the footer shows no more data. An
        // empty page 1 passes false, since the empty state already covers it.
        owner.finishLoading(owner.refreshLayout, !hasData && page > 1);
    }

    @Override
    public void onFailure() {
        // onFailure and onError both finish with the no-more-data flag set.
        owner.finishLoading(owner.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        owner.finishLoading(owner.refreshLayout, true);
    }
}
