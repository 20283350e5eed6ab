/*
 * Reloads a HighCommissionActivity by calling its initData each time the user pulls down to
 * refresh; the layout passed in is not used.
 */
package com.talmelin.androidapp.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final HighCommissionActivity activity;

    RefreshListener(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.initData();
    }
}
