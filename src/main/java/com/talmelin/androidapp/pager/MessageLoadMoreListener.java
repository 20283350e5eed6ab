package com.talmelin.androidapp.pager;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.a.l;

class MessageLoadMoreListener implements com.scwang.smartrefresh.layout.d.b_2 {
    final MessagePager pager;

    MessageLoadMoreListener(MessagePager messagePager) {
        this.pager =messagePager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // Unlike the fans list, page is not rolled back on an empty result, so later pulls keep
        // advancing.
        pager.page++;
        pager.loadMessages(pager.page);
    }
}
