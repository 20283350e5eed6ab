package com.talmelin.androidapp.share;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

class DayLoadMoreListener implements b_2 {
    final DayPager pager;

    DayLoadMoreListener(DayPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // Advanced before loading. DayCallback lowers the value again if that page is empty.
        pager.page++;
        pager.loadDayItems();
    }
}
