package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.util2.LogUtil;

class GuideClickListener implements zhy.com.highlight.a.a_2.a_3 {
    final HomeFragment fragment;
    GuideClickListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    /**
     * Test events are posted first, and the highlight helper is called after that.
     */
    @Override
    public void a() {
        LogUtil.log("onClick");
        fragment.postTestEvents();
        fragment.highlightHelper.g();
    }
}
