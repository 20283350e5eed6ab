/*
 * On a long press, copies the text now shown in the activity's recommendTv to the clipboard
 * through ClipboardUtil, along with a confirmation message.
 */
package com.talmelin.androidapp.activity;

import android.view.View;

import com.talmelin.androidapp.util2.ClipboardUtil;

class GoodsReasonLongClickListener implements View.OnLongClickListener {
    final GoodsParticularsActivity activity;

    GoodsReasonLongClickListener(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardUtil.copyText(activity.recommendTv.getText().toString(), activity.context, "已复制推荐理由");
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
