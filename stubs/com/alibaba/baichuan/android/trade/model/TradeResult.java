// Stand-in for Alibaba Baichuan's TradeResult (com.alibaba.baichuan.android.trade.model), which
// is not served here: no trade is made through the stand-in, so no result carries anything.
package com.alibaba.baichuan.android.trade.model;

/**
 * Empty, unlike Baichuan's.
 */
public class TradeResult {
}
