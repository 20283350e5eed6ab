package com.talmelin.androidapp.goods;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

class RefreshListener implements d {
    final GoodsPager2 pager;

    RefreshListener(GoodsPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Going back to page 1 makes GoodsCallback replace the list and build a new adapter.
        pager.page = 1;
        pager.loadGoods(pager.page);
    }
}
