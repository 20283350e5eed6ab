package com.talmelin.androidapp.ui.order;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

class OrderRefreshListener implements d {
    final OrderPager pager;

    OrderRefreshListener(OrderPager pager) {
        this.pager = pager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Page 1 makes OrderCallback replace the orders list and build a new adapter.
        pager.page = 1;
        pager.loadOrders(pager.page);

    }
}
