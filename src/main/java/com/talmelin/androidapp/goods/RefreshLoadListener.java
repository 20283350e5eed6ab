package com.talmelin.androidapp.goods;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;

class RefreshLoadListener implements b_2 {
    final GoodsPager2 pager;

    RefreshLoadListener(GoodsPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // Advances the shared page counter before requesting, so each pull asks for the following
        // page.
        pager.loadGoods(++pager.page);
    }
}
