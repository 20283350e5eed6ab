package com.talmelin.androidapp.pager;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.a.l;

class FansLoadMoreListener implements com.scwang.smartrefresh.layout.d.b_2 {
    final FansPager pager;

    FansLoadMoreListener(FansPager fansPager) {
        this.pager =fansPager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // Advances the page before loading. FansCallback steps it back when the page comes back
        // empty.
        pager.page++;
        pager.loadFans();
    }
}
