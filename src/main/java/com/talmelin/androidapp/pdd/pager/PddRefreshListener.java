/*
 * Bound as the pull-down handler in PddGoodsView.initView. Setting page back to 1 makes the
 * callback replace the list and makes the next load-more ask for 2.
 */
package com.talmelin.androidapp.pdd.pager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-down reloads from page 1.
 */
class PddRefreshListener implements OnRefreshListener {
    final PddGoodsView pager;

    PddRefreshListener(PddGoodsView pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pager.page = 1;
        pager.loadGoods(pager.page);
    }
}
