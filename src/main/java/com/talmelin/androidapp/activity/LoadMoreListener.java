/*
 * Pull-up handler for ObtainListActivity's refresh layout. It advances the shared pageIndex and
 * asks the activity to load that page; ObtainListCallback then treats any pageIndex above 1 as a
 * page to append.
 */
package com.talmelin.androidapp.activity;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;

class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final ObtainListActivity activity;

    LoadMoreListener(ObtainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // pageIndex is raised before the load, so the first pull while on page 1 requests page 2.
        ++activity.pageIndex;
        //请求网络数据
        activity.loadPage(activity.pageIndex);
    }
}
