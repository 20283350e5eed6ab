package com.talmelin.androidapp.fragment.main;

class HomeRefreshListener implements com.scwang.smartrefresh.layout.d.d {
    final HomeFragment fragment;
    HomeRefreshListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    /**
     * Pull-to-refresh delegates to loadAllData rather than resetting a single list.
     */
    @Override
    public void a_(com.scwang.smartrefresh.layout.a.l refreshlayout) {
        //刷新数据
        fragment.loadAllData();
    }


}
