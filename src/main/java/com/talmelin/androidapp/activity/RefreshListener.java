package com.talmelin.androidapp.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

/**
 * Reloads the screen through initData.
 */
class RefreshListener implements d {
    final HighCommissionActivity activity;

    RefreshListener(HighCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(l refreshLayout) {
        activity.initData();
    }
}
