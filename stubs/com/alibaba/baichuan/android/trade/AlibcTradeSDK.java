// Stand-in for Alibaba Baichuan's AlibcTradeSDK (com.alibaba.baichuan.android.trade), which is not
// served here: the Baichuan service is not rebuilt and the stand-ins need no setup, so init
// reports success.
package com.alibaba.baichuan.android.trade;

import android.content.Context;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Context context, AlibcTradeInitCallback callback) {
        // Succeeds at once, while Baichuan initializes asynchronously first.
        callback.onSuccess();
    }
}
