package com.talmelin.androidapp.pdd.activity;

import android.support.annotation.NonNull;

import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.a.l;

class RefreshListener implements com.scwang.smartrefresh.layout.d.b_2 {

    final PDDMainActivity activity;

    RefreshListener(PDDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull l refreshLayout) {
        LogUtil.log("上拉加载");
        // Advances to the next page before fetching. A failed request leaves page advanced.
        activity.page += 1;
        activity.checkClipboardPassword();
    }
}
