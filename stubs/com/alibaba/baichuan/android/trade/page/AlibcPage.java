// Stand-in for Alibaba Baichuan's AlibcPage (com.alibaba.baichuan.android.trade.page), which is
// not served here: a trade page by its URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {

    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
