/*
 * Restarts a search pager from its first page on pull-to-refresh.
 */
package com.talmelin.androidapp.goods;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class SearchRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final SearchGoodsPager pager;

    SearchRefreshListener(SearchGoodsPager searchGoodsPager) {
        this.pager =searchGoodsPager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the callback replace the list and rebuild the adapter instead of
        // appending.
        pager.page = 1;
        pager.loadGoods(pager.page);
    }
}
