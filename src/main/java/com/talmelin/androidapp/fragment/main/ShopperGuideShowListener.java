/*
 * Shows the second guide, highlighting the shopper view with a rectangular cut-out and the
 * new_dialog_shopper tip.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.guide.GuideTipPosition;

class ShopperGuideShowListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {
    private final MineFragment fragment;

    ShopperGuideShowListener(MineFragment me) {
        fragment = me;
    }

    @Override
    public void onLayouted() {
        // Acts only once guideShown is already true, which MineShareGuideListener sets when it
        // shows the first guide; otherwise the layout callback does nothing.
        if (fragment.guideShown) {
            fragment.guideShown = true;
            fragment.guideHighlightSecond.addHighLight(R.id.fragment_mine_shopper,
                    R.layout.new_dialog_shopper,
                    new GuideTipPosition(fragment.context),
                    new zhy.com.highlight.shape.RectLightShape());
            fragment.guideHighlightSecond.show();
        }
    }
}
