/*
 * Pull-to-refresh handler for ShowPager: it sets the shared page back to 1 and loads it, so
 * ShowCallback replaces the shows list instead of appending.
 */
package com.talmelin.androidapp.share;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ShowRefreshListener implements OnRefreshListener {
    final ShowPager pager;

    ShowRefreshListener(ShowPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pager.page = 1;
        pager.loadShows();
    }
}
