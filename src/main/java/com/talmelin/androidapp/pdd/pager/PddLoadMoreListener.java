/*
 * Bound to the refresh layout of the Pinduoduo goods view in initView. A pull-up advances the
 * view's shared page counter and loads that page, which PddGoodsCallback appends.
 */
package com.talmelin.androidapp.pdd.pager;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Pull-up asks for the page after the current one.
 */
class PddLoadMoreListener implements OnLoadMoreListener {
    final PddGoodsView pager;

    PddLoadMoreListener(PddGoodsView pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment: from page 1 this loads 2 and leaves page at 2, even if that request
        // fails.
        pager.loadGoods(++pager.page);
    }
}
