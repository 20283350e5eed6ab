package com.talmelin.androidapp.pdd.activity;

import com.scwang.smartrefresh.layout.a.l;

class LoadMoreListener implements com.scwang.smartrefresh.layout.d.d {
    final PDDMainActivity activity;

    LoadMoreListener(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(l refreshLayout) {
        // Resets page to 1 and reloads the categories as well as the goods.
        activity.initData();
    }
}
