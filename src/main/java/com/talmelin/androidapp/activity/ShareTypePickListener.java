/*
 * Applies a share-type pick on MyInfoActivity. The picked index becomes shareTextType and is reset
 * to 0 when it falls outside shareTypes. The matching label is then shown in typeText and the
 * index is saved under "share_text_type".
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class ShareTypePickListener implements cn.addapp.pickers.listeners.OnItemPickListener {
    final MyInfoActivity activity;

    ShareTypePickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int index, Object item) {
        LogUtil.log("选择分享类型:" + index);

        activity.shareTextType = index;
        if (activity.shareTextType < 0 || activity.shareTextType >= activity.shareTypes.length) {
            activity.shareTextType = 0;
        }
        activity.typeText.setText(activity.shareTypes[activity.shareTextType]);
        //保存到本地
        PrefsUtil.putValue(activity.context, "share_text_type", index);
    }
}
