/*
 * On pull-to-refresh, reloads the home data by calling the fragment's loadAllData.
 */
package com.talmelin.androidapp.fragment.main;

class HomeRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final HomeFragment fragment;
    HomeRefreshListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        //刷新数据
        fragment.loadAllData();
    }


}
