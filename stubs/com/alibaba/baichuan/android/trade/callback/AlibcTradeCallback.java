// Stand-in for Alibaba Baichuan's AlibcTradeCallback
// (com.alibaba.baichuan.android.trade.callback), which is not served here: hears how a trade
// page went.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

public interface AlibcTradeCallback {

    void onTradeSuccess(TradeResult result);

    void onFailure(int code, String msg);
}
