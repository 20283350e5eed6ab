package com.talmelin.androidapp.goods;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.a.l;

class SearchLoadMoreListener implements com.scwang.smartrefresh.layout.d.b_2 {
    final SearchGoodsPager pager;

    SearchLoadMoreListener(SearchGoodsPager searchGoodsPager) {
        this.pager =searchGoodsPager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // Pre-increment: page advances before the request and is never rolled back, even after an
        // empty result.
        pager.loadGoods(++pager.page);
    }
}
