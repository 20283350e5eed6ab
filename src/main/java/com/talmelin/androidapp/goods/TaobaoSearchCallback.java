/*
 * Merges one page of the "T"-type keyword search into SearchGoodsPager. The response is parsed
 * with Gson; page 1 replaces the pager's goods list and builds a new grid through showGoods, and
 * later pages append to that list and push it to the existing adapter. It then finishes the
 * refresh layout, flagging no more data only for an empty page after the first.
 */
package com.talmelin.androidapp.goods;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

class TaobaoSearchCallback implements ApiCallback {
    final SearchGoodsPager owner;
    /**
     * This is the page requested when the callback was made, and it decides between replacing and
     * appending.
     */
    final int page;

    TaobaoSearchCallback(SearchGoodsPager searchGoodsPager, int page) {
        owner =searchGoodsPager;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log(response);
        // A null or empty data list counts as no items.
        List<CommonGoodsBean.DataBean> list =new Gson().fromJson(response, CommonGoodsBean.class).getData();
        boolean hasData = list != null && list.size() > 0;
        if (hasData) {
            // Items arrived, so any empty-state view left from an earlier empty search is removed
            // first.
            EmptyStateHelper.hideEmptyState((ViewGroup) owner.rootView);
            if (page == 1) {
                owner.goodsList = list;
                owner.showGoods(owner.goodsList);
            } else {
                if (owner.goodsList == null) {
                    owner.goodsList = new ArrayList<>();
                }
                owner.goodsList.addAll(list);
                // The adapter update is skipped when no adapter exists yet, for example when a
                // later page arrives before any page-1 response built one. The list still grows.
                if (owner.adapter != null)
                    owner.adapter.updateData(owner.goodsList);
            }
        } else {
            // Only an empty first page shows the empty state.
            if (page == 1) {
                EmptyStateHelper.showEmptyState(owner.context, (ViewGroup) owner.rootView, "搜索不到宝贝",null);
            }
        }
        owner.finishLoading(owner.refreshLayout, !hasData && page > 1);
    }

    @Override
    public void onFailure() {
        // onFailure and onError both finish with the no-more-data flag set.
        owner.finishLoading(owner.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        // The error text is only logged. The user sees the no-more-data toast from finishLoading.
        LogUtil.log(error);
        owner.finishLoading(owner.refreshLayout, true);
    }
}
