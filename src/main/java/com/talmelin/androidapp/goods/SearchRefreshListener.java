package com.talmelin.androidapp.goods;

import com.scwang.smartrefresh.layout.a.l;

class SearchRefreshListener implements com.scwang.smartrefresh.layout.d.d {
    final SearchGoodsPager pager;

    SearchRefreshListener(SearchGoodsPager searchGoodsPager) {
        this.pager =searchGoodsPager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Reset to page 1 so the callbacks replace the list and rebuild the adapter.
        pager.page = 1;
        pager.loadGoods(pager.page);
    }
}
