/*
 * Handles the reply to BundleAliActivity's commit request. On success it requests user info again
 * with the token stored in preferences.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class BundleAliCallback implements ApiCallback{

    final BundleAliActivity activity;

    BundleAliCallback(BundleAliActivity activity){

        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        LogUtil.log("data");
        activity.requestInfo((String)PrefsUtil.getValue(activity.context, "token", ""));
        // The success, failure and error callbacks all restore clickability, so no outcome leaves
        // the commit button unusable.
        activity.commitView.setClickable(true);
    }

    @Override
    public void onFailure() {
        activity.commitView.setClickable(true);
    }

    @Override
    public void onError(String response) {
        activity.commitView.setClickable(true);
    }
}
