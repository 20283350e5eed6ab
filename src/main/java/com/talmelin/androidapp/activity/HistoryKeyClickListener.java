/*
 * Click handler for one history keyword label on PddSeekActivity. Each label gets its own instance
 * holding its keyword; a click writes that keyword into the search input and then runs the
 * activity's search.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.talmelin.androidapp.util2.LogUtil;

class HistoryKeyClickListener implements View.OnClickListener {
    final PddSeekActivity activity;
    final String keyword;

    HistoryKeyClickListener(PddSeekActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        LogUtil.log(keyword);
        activity.keywordInput.setText(keyword);
        activity.search();
    }
}
