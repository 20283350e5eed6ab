/*
 * Steps the first highlight guide forward when its tip is clicked, then starts the secondary guide
 * on the mine fragment.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.util2.LogUtil;

class MineGuideNextListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {
    private final MineFragment fragment;

    MineGuideNextListener(MineFragment me) {
        fragment = me;
    }

    @Override
    public void onClick() {
        LogUtil.debug("onClick");
        // The first guide is advanced before the second one is shown.
        fragment.guideHighlightFirst.next();
        fragment.showSecondaryGuide();
    }
}
