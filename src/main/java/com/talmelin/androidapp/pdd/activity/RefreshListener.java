/*
 * Pull-down handler that reruns initData, resetting paging to page 1 and reloading categories and
 * goods. The goods callback then ends the spinner.
 */
package com.talmelin.androidapp.pdd.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final PDDMainActivity activity;

    RefreshListener(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.initData();
    }
}
