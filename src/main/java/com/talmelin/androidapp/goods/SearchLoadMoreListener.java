/*
 * Moves a search pager to its next page when the user pulls up at the end of the list.
 */
package com.talmelin.androidapp.goods;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class SearchLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final SearchGoodsPager pager;

    SearchLoadMoreListener(SearchGoodsPager searchGoodsPager) {
        this.pager =searchGoodsPager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // The pre-increment advances the pager's page first and passes the new value, so from page
        // 1 this requests page 2.
        pager.loadGoods(++pager.page);
    }
}
