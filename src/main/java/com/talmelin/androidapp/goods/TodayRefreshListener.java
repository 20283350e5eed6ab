/*
 * Handles a pull-down on the goods pager by reloading from the first page, so a non-empty response
 * rebuilds the grid through showGoods.
 */
package com.talmelin.androidapp.goods;

class TodayRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final TodayGoodsPager fragment;

    TodayRefreshListener(TodayGoodsPager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Going back to 1 makes the callback replace the list instead of appending to it.
        fragment.page = 1;
        fragment.loadGoods(fragment.page);
    }
}
