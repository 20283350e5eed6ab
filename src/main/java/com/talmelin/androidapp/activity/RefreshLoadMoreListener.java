/*
 * Loads the next page of goods when the user pulls up in HighCommissionActivity.
 */
package com.talmelin.androidapp.activity;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class RefreshLoadMoreListener implements OnLoadMoreListener {
    final HighCommissionActivity activity;

    RefreshLoadMoreListener(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // page is incremented before loadGoods, so it stays advanced even if that request fails.
        activity.page++;
        activity.loadGoods(activity.page);
    }
}
