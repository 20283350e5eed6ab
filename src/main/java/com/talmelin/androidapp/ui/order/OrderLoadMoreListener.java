/*
 * Load-more handler for OrderPager.
 */
package com.talmelin.androidapp.ui.order;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class OrderLoadMoreListener implements OnLoadMoreListener {
    final OrderPager pager;

    OrderLoadMoreListener(OrderPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // The counter is raised and kept even if that page fails or is empty, because
        // OrderCallback never lowers it; the next load-more then asks for the page after.
        pager.page++;
        pager.loadOrders(pager.page);
    }
}
