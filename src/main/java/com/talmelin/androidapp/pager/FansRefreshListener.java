/*
 * Reloads a fans pager from its first page on pull-to-refresh.
 */
package com.talmelin.androidapp.pager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class FansRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final FansPager pager;

    FansRefreshListener(FansPager fansPager) {
        this.pager =fansPager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With page at 1, FansCallback replaces the list and rebuilds the adapter.
        pager.page = 1;
        pager.loadFans();
    }
}
