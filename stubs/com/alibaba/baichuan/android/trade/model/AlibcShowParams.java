// Stand-in for Alibaba Baichuan's AlibcShowParams (com.alibaba.baichuan.android.trade.model),
// which is not served here: how a trade page is opened. The stand-in AlibcTrade opens every page
// the same way (as a web page), so nothing of it is read.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    /**
     * Drops both arguments; Baichuan keeps them.
     */
    public AlibcShowParams(OpenType openType, boolean isClose) {
    }
}
