/*
 * Advances the highlight guide on a tap: it logs, calls the fragment's postTestEvents, then moves
 * highlightHelper to its next step.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.util2.LogUtil;

class GuideClickListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {
    final HomeFragment fragment;
    GuideClickListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick() {
        LogUtil.log("onClick");
        fragment.postTestEvents();
        fragment.highlightHelper.next();
    }
}
