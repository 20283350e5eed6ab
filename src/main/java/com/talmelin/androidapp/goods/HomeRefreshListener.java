package com.talmelin.androidapp.goods;

class HomeRefreshListener implements com.scwang.smartrefresh.layout.d.d {
    final GoodsPager fragment;

    HomeRefreshListener(GoodsPager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        // Going back to 1 makes the callback replace the list instead of appending to it.
        fragment.page = 1;
        fragment.loadGoods(fragment.page);
    }
}
