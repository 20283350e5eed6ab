/*
 * Adapts the SDK login callback to TradeHelper.LoginListener, passing on success and the failure
 * code and message. With a null listener both outcomes are dropped.
 */
package com.talmelin.androidapp.util2;

import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

final class TradeLoginCallback implements AlibcLoginCallback {
    final TradeHelper.LoginListener listener;

    TradeLoginCallback(TradeHelper.LoginListener listener) { this.listener = listener; }

    @Override
    public void onSuccess() { if (listener != null) listener.onLoginSuccess(); }

    @Override
    public void onFailure(int errCode, String msg) { if (listener != null) listener.onLoginFailure(errCode, msg); }
}
