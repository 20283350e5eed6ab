/*
 * Load-more handler for CategoryGoodsPager.
 */
package com.talmelin.androidapp.goods;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class RefreshLoadListener implements OnLoadMoreListener {
    final CategoryGoodsPager pager;

    RefreshLoadListener(CategoryGoodsPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // Pre-increment raises the counter before loadGoods reads it, so page 2 leads to a request
        // for page 3; GoodsCallback does not step it back when that page fails or is empty.
        pager.loadGoods(++pager.page);
    }
}
