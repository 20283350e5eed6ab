/*
 * Handles pull-to-refresh on the brand list by restarting paging and fetching brands again.
 */
package com.talmelin.androidapp.fragment.main;

class BrandRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final BrandFragment fragment;
    BrandRefreshListener(BrandFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Page is reset before the request so the reload starts from page 1 instead of appending.
        fragment.page = 1;
        fragment.requestBrands();
    }
}
