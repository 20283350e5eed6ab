package com.talmelin.androidapp.share;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

class ShowLoadMoreListener implements b_2 {
    final ShowPager pager;

    ShowLoadMoreListener(ShowPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // Advanced before loading. ShowCallback lowers the value again if that page is empty.
        pager.page++;
        pager.loadShows();
    }
}
