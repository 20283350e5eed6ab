package com.talmelin.androidapp.share;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

class ShowRefreshListener implements d {
    final ShowPager pager;

    ShowRefreshListener(ShowPager pager) {
        this.pager = pager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Page 1 makes ShowCallback replace the list with a new adapter.
        pager.page = 1;
        pager.loadShows();
    }
}
