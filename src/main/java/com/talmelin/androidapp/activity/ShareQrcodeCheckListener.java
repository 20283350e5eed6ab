/*
 * Saves every change of MyInfoActivity's share-QR-code switch straight to the "is_share_qrcode"
 * preference as a boolean; this listener updates nothing else on the screen.
 */
package com.talmelin.androidapp.activity;

import android.widget.CompoundButton;

import com.talmelin.androidapp.util2.PrefsUtil;

class ShareQrcodeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MyInfoActivity activity;

    ShareQrcodeCheckListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //保存是否分享二维码
        PrefsUtil.putValue(activity.context, "is_share_qrcode", isChecked);
    }
}
