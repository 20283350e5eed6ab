package com.talmelin.androidapp.pager;

import android.widget.Toast;

import com.talmelin.androidapp.util.ApiCallback;

class UpgradeCallback implements ApiCallback {
    final FansPager pager;

    UpgradeCallback(FansPager fansPager) {
        this.pager =fansPager;
    }

    @Override
    public void onSuccess(String response) {
        Toast.makeText(pager.context, "升级成功!", Toast.LENGTH_LONG).show();
        // Reloads from page 1, so the list is replaced with the upgraded fan. onFailure and onError
        // do nothing.
        pager.page = 1;
        pager.loadFans();
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onError(String error) {
    }
}
