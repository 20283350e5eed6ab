/*
 * Refresh listener for ObtainListActivity: it resets the activity's pageIndex to 1 and requests
 * that page through loadPage.
 */
package com.talmelin.androidapp.activity;

/**
 * Pull to refresh always restarts from page 1.
 */
class ObtainListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final ObtainListActivity activity;

    ObtainListRefreshListener(ObtainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The reset is made on the activity's field, so later requests that read pageIndex
        // continue from page 1.
        activity.pageIndex = 1;
        //请求网络数据
        activity.loadPage(activity.pageIndex);
    }
}
