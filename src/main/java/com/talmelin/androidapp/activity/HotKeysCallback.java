/*
 * Parses the hot keyword reply with Gson and adds one inflated label per keyword to the activity's
 * hotFlow container, each label with its own HotKeyClickListener. Nothing is removed from hotFlow
 * first, so each successful reply appends its labels after any already there. A null or empty
 * keyword list adds nothing, and failures and errors are ignored.
 */
package com.talmelin.androidapp.activity;

import android.widget.TextView;

import com.google.gson.Gson;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.HotKeysBean;
import com.talmelin.androidapp.util.ApiCallback;

import java.util.List;

class HotKeysCallback implements ApiCallback {
    final PddSeekActivity activity;

    HotKeysCallback(PddSeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        HotKeysBean hotKeysBean = gson.fromJson(response, HotKeysBean.class);
        List<String> keyList = hotKeysBean.getData();
        if (keyList != null && keyList.size() > 0) {
            for (int i = 0; i < keyList.size(); i++) {
                //加载搜索标签的模板
                TextView mSearchLabel = (TextView) activity.inflater.inflate(R.layout.search_label_tv, activity.hotFlow, false);
                mSearchLabel.setText(keyList.get(i));
                String keyword = mSearchLabel.getText().toString();
                mSearchLabel.setOnClickListener(new HotKeyClickListener(this, keyword));
                activity.hotFlow.addView(mSearchLabel);
            }
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onError(String response) {
    }
}
