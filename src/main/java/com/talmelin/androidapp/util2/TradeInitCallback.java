/*
 * Receives the outcome of TradeHelper.initSdk and only logs it at error level, putting the failure
 * code in the tag and the message in the text.
 */
package com.talmelin.androidapp.util2;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

final class TradeInitCallback implements AlibcTradeInitCallback {
    @Override
    public void onSuccess() {
        Log.e("AlibcTradeSDK onSuccess", "ok...........");
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("AlibcTradeSDK onFailure" + code, "..........." + msg);
    }
}
