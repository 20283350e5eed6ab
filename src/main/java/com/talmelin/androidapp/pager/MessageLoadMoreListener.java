/*
 * Fetches the next message page when the user pulls up.
 */
package com.talmelin.androidapp.pager;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class MessageLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final MessagePager pager;

    MessageLoadMoreListener(MessagePager messagePager) {
        this.pager =messagePager;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.log("上拉加载");
        // page is advanced before the call and then passed in, so the callback is bound to the new
        // value, such as 2 after the first pull-up.
        pager.page++;
        pager.loadMessages(pager.page);
    }
}
