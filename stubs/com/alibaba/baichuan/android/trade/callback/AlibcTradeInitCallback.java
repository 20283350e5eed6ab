// Stand-in for Alibaba Baichuan's AlibcTradeInitCallback
// (com.alibaba.baichuan.android.trade.callback), which is not served here: hears how init went.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
