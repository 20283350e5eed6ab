package com.talmelin.androidapp.ui.order;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

class OrderLoadMoreListener implements b_2 {
    final OrderPager pager;

    OrderLoadMoreListener(OrderPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // The shared counter is incremented first, so loadOrders requests the next page.
        pager.page++;
        pager.loadOrders(pager.page);
    }
}
