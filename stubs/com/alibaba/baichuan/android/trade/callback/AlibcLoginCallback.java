// Stand-in for Alibaba Baichuan's AlibcLoginCallback
// (com.alibaba.baichuan.android.trade.callback), which is not served here: hears how a Taobao
// login went.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcLoginCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
