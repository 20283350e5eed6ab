package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util.ShareCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class BundleAliCallback implements ShareCallback{

    final BundleAliActivity activity;

    BundleAliCallback(BundleAliActivity activity){

        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        LogUtil.log("data");
        activity.requestInfo((String)PrefsUtil.getValue(activity.context, "token", ""));
        activity.commitView.setClickable(true);
    }

    @Override
    public void onStart() {
        activity.commitView.setClickable(true);
    }

    @Override
    public void onError(String response) {
        activity.commitView.setClickable(true);
    }
}
