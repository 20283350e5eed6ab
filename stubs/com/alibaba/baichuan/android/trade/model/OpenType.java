// Stand-in for Alibaba Baichuan's OpenType (com.alibaba.baichuan.android.trade.model), which is
// not served here: where a trade page opens (the Taobao app or a web page).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto,
    Native,
    H5
}
