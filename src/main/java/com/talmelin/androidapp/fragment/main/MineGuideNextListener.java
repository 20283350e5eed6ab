package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.util2.LogUtil;

class MineGuideNextListener implements zhy.com.highlight.a.a_2.a_3 {
    private final MineFragment fragment;

    MineGuideNextListener(MineFragment me) {
        fragment = me;
    }

    @Override
    public void a() {
        LogUtil.debug("onClick");
        // Order matters: guideHighlightFirst is handled before the secondary guide is shown.
        fragment.guideHighlightFirst.g();
        fragment.showSecondaryGuide();
    }
}
