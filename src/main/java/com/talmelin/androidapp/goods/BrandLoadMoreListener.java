/*
 * Requests the next page of brand goods when the refresh layout asks to load more.
 */
package com.talmelin.androidapp.goods;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;

/**
 * 加载更多监听
 */
class BrandLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final BrandGoodsPager fragment;

    BrandLoadMoreListener(BrandGoodsPager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // The pre-increment advances the pager's pageIndex before the call, so a pageIndex of 2
        // becomes 3 and page 3 is requested.
        fragment.loadGoods(++fragment.pageIndex);
    }
}
