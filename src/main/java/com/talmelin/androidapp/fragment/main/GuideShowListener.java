/*
 * Once the guide's layout is ready, adds a rectangular highlight over the fragment_main_ll_seek
 * view, using the new_dialog tip layout placed by GuideTipPosition, and shows it.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.guide.GuideTipPosition;

class GuideShowListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {
    final HomeFragment fragment;
    GuideShowListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onLayouted() {
        // guideShown is set before showing, so later layout callbacks never add the highlight
        // twice.
        if (!fragment.guideShown) {
            fragment.guideShown = true;
            fragment.highlightHelper.addHighLight(R.id.fragment_main_ll_seek, R.layout.new_dialog,
                    new GuideTipPosition(fragment.context), new zhy.com.highlight.shape.RectLightShape());
            fragment.highlightHelper.show();
        }
    }
}
