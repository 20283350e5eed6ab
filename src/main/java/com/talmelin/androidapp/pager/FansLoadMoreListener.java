/*
 * Advances a fans pager by one page on pull-up and reloads it.
 */
package com.talmelin.androidapp.pager;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class FansLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final FansPager pager;

    FansLoadMoreListener(FansPager fansPager) {
        this.pager =fansPager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // This must come before loadFans, which reads pager.page itself. From page 1 this fetches
        // page 2.
        pager.page++;
        pager.loadFans();
    }
}
