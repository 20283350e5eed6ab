/*
 * Reloads a message pager from page 1 on pull-to-refresh.
 */
package com.talmelin.androidapp.pager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class MessageRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final MessagePager pager;

    MessageRefreshListener(MessagePager messagePager) {
        this.pager =messagePager;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes MessageCallback replace the list rather than append to it.
        pager.page = 1;
        pager.loadMessages(pager.page);
    }
}
