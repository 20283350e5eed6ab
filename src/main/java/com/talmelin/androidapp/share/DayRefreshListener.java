package com.talmelin.androidapp.share;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

class DayRefreshListener implements d {
    final DayPager pager;

    DayRefreshListener(DayPager pager) {
        this.pager = pager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Page 1 makes DayCallback replace the list with a new adapter.
        pager.page = 1;
        pager.loadDayItems();
    }
}
