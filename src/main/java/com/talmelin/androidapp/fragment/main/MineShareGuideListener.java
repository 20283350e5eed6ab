/*
 * Shows the first guide once the highlight layer has laid out, highlighting a share view with a
 * rectangular cut-out and the new_dialog_share tip placed by GuideTipPosition.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.guide.GuideTipPosition;

class MineShareGuideListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {
    private final MineFragment fragment;
    private final boolean isSecondaryShare;

    MineShareGuideListener(MineFragment me, boolean isSecondaryShare) {
        fragment = me;
        this.isSecondaryShare = isSecondaryShare;
    }

    @Override
    public void onLayouted() {
        // guideShown makes this a one-time step, so later layout passes do nothing.
        if (!fragment.guideShown) {
            fragment.guideShown = true;
            // isSecondaryShare picks the target: true highlights fragment_mine_ll_share1, false
            // highlights fragment_mine_ll_share.
            fragment.guideHighlightFirst.addHighLight(isSecondaryShare ?
                            R.id.fragment_mine_ll_share1 : R.id.fragment_mine_ll_share,
                    R.layout.new_dialog_share,
                    new GuideTipPosition(fragment.context),
                    new zhy.com.highlight.shape.RectLightShape());
            fragment.guideHighlightFirst.show();
        }
    }
}
