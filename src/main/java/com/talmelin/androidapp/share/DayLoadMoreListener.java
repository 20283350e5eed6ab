package com.talmelin.androidapp.share;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class DayLoadMoreListener implements OnLoadMoreListener {
    final DayPager pager;

    DayLoadMoreListener(DayPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // Advanced before loading. DayCallback lowers the value again if that page is empty or
        // fails.
        pager.page++;
        pager.loadDayItems();
    }
}
