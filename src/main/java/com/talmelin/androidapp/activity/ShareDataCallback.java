/*
 * Fills the create-share screen from the share API response. The parsed DetailShareBean is kept on
 * the activity, its text goes into the content view, and a 200×200 QR code of its URL is set on
 * two image views. Any exception along the way is logged and shown as a "share data error" toast.
 */
package com.talmelin.androidapp.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.DetailShareBean;
import com.talmelin.androidapp.util.QrCodeUtils;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

class ShareDataCallback implements ApiCallback {
    final CreatShareActivity activity;

    ShareDataCallback(CreatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String json) {
        try {
            LogUtil.debug("分享   " + json);
            // The parsed bean is kept in the activity's detailShare field, where other activity
            // code can read it after this callback returns.
            this.activity.detailShare = new Gson().fromJson(json, DetailShareBean.class);
            String text = this.activity.detailShare.getData().getText();
            for (String line : text.split("\n")) {
            }

            this.activity.contentText.setText(text);
            // Both image views get the same URL encoded separately, each at 200×200.
            this.activity.codeImage.setImageBitmap(QrCodeUtils.createQrCode(this.activity.detailShare.getData().getUrl(), 200, 200));
            this.activity.codesImage.setImageBitmap(QrCodeUtils.createQrCode(this.activity.detailShare.getData().getUrl(), 200, 200));
        } catch (Exception e) {
            // This also catches a missing data object or null text, because getText().split would
            // throw on them.
            LogUtil.debug("分享数据异常" + e);
            Toast.makeText(this.activity.context, "分享数据异常", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(String message) {
    }
}
