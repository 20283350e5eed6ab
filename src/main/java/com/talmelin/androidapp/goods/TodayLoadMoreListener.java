/*
 * Handles a pull-up on the goods pager's refresh layout by requesting the next page. The
 * TodayGoodsCallback made for that page appends its goods to the grid.
 */
package com.talmelin.androidapp.goods;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;

/**
 * 加载更多 监听
 */
class TodayLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    /**
     * The pager's page field is read and advanced here.
     */
    final TodayGoodsPager fragment;

    TodayLoadMoreListener(TodayGoodsPager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // The page is advanced before the request and is not rolled back on error, so the next
        // pull asks for the page after it.
        fragment.loadGoods(++fragment.page);
    }
}
