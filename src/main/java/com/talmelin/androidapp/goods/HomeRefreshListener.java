package com.talmelin.androidapp.goods;

class HomeRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final GoodsPager fragment;

    HomeRefreshListener(GoodsPager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Going back to 1 makes the callback replace the list instead of appending to it.
        fragment.page = 1;
        fragment.loadGoods(fragment.page);
    }
}
