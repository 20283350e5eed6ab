package com.talmelin.androidapp.pager;

import com.scwang.smartrefresh.layout.a.l;

class FansRefreshListener implements com.scwang.smartrefresh.layout.d.d {
    final FansPager pager;

    FansRefreshListener(FansPager fansPager) {
        this.pager =fansPager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Returns to the first page so FansCallback replaces the list instead of appending to it.
        pager.page = 1;
        pager.loadFans();
    }
}
