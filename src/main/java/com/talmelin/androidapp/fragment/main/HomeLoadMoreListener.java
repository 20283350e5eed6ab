package com.talmelin.androidapp.fragment.main;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;

class HomeLoadMoreListener implements com.scwang.smartrefresh.layout.d.b_2 {
    final HomeFragment fragment;
    HomeLoadMoreListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.l refreshlayout) {
        LogUtil.log("上拉加载");
        // The index is incremented before the call, so the request asks for the next page.
        fragment.loadGoods(++fragment.pageIndex);
    }

}
