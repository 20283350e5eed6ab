/*
 * Handles a click on the shopper guide tip by sending the fragment's test event and stepping the
 * second guide forward.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.util2.LogUtil;

class ShopperGuideNextListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {

    private final MineFragment fragment;

    ShopperGuideNextListener(MineFragment me) {
        fragment = me;
    }

    @Override
    public void onClick() {
        LogUtil.debug("onClick");
        fragment.sendTestEvent();
        fragment.guideHighlightSecond.next();
    }
}
