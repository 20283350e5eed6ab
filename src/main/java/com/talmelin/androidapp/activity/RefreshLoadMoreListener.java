package com.talmelin.androidapp.activity;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

/**
 * Each call advances page before requesting it.
 */
class RefreshLoadMoreListener implements b_2 {
    final HighCommissionActivity activity;

    RefreshLoadMoreListener(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // After page N, the next request is N+1. Nothing here resets page.
        activity.page++;
        activity.loadGoods(activity.page);
    }
}
