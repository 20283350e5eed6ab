/*
 * Trade callback that TradeHelper.showPage hands to AlibcTrade.show; both success and failure
 * results are ignored.
 */
package com.talmelin.androidapp.util2;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.TradeResult;

final class EmptyTradeCallback implements AlibcTradeCallback {
    @Override
    public void onTradeSuccess(TradeResult result) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
