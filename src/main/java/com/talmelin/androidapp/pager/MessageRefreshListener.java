package com.talmelin.androidapp.pager;

import com.scwang.smartrefresh.layout.a.l;

class MessageRefreshListener implements com.scwang.smartrefresh.layout.d.d {
    final MessagePager pager;

    MessageRefreshListener(MessagePager messagePager) {
        this.pager =messagePager;
    }

    @Override
    public void a_(l refreshLayout) {
        // Back to the first page so MessageCallback replaces the list instead of appending.
        pager.page = 1;
        pager.loadMessages(pager.page);
    }
}
