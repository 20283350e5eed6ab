/*
 * On pull-up, raises the fragment's pageIndex by one before the call and loads that page, so
 * pageIndex 1 loads page 2.
 */
package com.talmelin.androidapp.fragment.main;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;

class HomeLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final HomeFragment fragment;
    HomeLoadMoreListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        LogUtil.log("上拉加载");
        fragment.loadGoods(++fragment.pageIndex);
    }

}
