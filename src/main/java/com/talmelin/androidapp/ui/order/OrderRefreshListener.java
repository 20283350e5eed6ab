/*
 * Pull-to-refresh handler for OrderPager: it sets the shared page back to 1 and loads it, so
 * OrderCallback replaces orders instead of appending.
 */
package com.talmelin.androidapp.ui.order;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class OrderRefreshListener implements OnRefreshListener {
    final OrderPager pager;

    OrderRefreshListener(OrderPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pager.page = 1;
        pager.loadOrders(pager.page);

    }
}
