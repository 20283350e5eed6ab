/*
 * Click handler for one hot keyword label built by HotKeysCallback. It reaches PddSeekActivity
 * through that callback's activity field, puts its stored keyword into the search input and runs a
 * search, the same steps as the history labels.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.talmelin.androidapp.util2.LogUtil;

class HotKeyClickListener implements View.OnClickListener {
    final HotKeysCallback owner;
    final String keyword;

    HotKeyClickListener(HotKeysCallback owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        LogUtil.log(keyword);
        owner.activity.keywordInput.setText(keyword);
        owner.activity.search();
    }
}
