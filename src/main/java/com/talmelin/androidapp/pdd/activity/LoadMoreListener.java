/*
 * Pull-up handler that advances the activity's page counter and fetches that page of goods, which
 * GoodsDataCallback then appends.
 */
package com.talmelin.androidapp.pdd.activity;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    final PDDMainActivity activity;

    LoadMoreListener(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // Incremented before the request because loadGoods reads page.
        activity.page += 1;
        activity.loadGoods();
    }
}
