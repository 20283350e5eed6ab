/*
 * Receives share events for FansActivity. Start, result, error and cancel all have empty bodies,
 * so a share's outcome changes nothing in the activity and any error Throwable is dropped.
 */
package com.talmelin.androidapp.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class FansShareListener implements UMShareListener {
    final FansActivity activity;

    FansShareListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
