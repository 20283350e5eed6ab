/*
 * Turns a pull-up on BrandFragment's refresh layout into a request for the next brand page: it
 * raises the fragment's page counter and then asks the fragment to fetch.
 */
package com.talmelin.androidapp.fragment.main;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;

class BrandLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final BrandFragment fragment;

    BrandLoadMoreListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        LogUtil.debug("上拉加载");
        // page is advanced before requestBrands, which reads it to fetch the next page.
        fragment.page += 1;
        fragment.requestBrands();
    }
}
