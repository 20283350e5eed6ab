/*
 * Pull-to-refresh handler for DayPager: it sets the shared page back to 1 and loads it, so
 * DayCallback treats the reply as a first page and replaces dayItems.
 */
package com.talmelin.androidapp.share;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class DayRefreshListener implements OnRefreshListener {
    final DayPager pager;

    DayRefreshListener(DayPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pager.page = 1;
        pager.loadDayItems();
    }
}
