/*
 * Pull-to-refresh handler for CategoryGoodsPager: it resets the shared page counter to 1 and loads
 * that page, so GoodsCallback replaces the list instead of appending.
 */
package com.talmelin.androidapp.goods;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final CategoryGoodsPager pager;

    RefreshListener(CategoryGoodsPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pager.page = 1;
        pager.loadGoods(pager.page);
    }
}
