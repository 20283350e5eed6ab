// Stand-in for Alibaba Baichuan's AlibcTrade (com.alibaba.baichuan.android.trade), which is not
// served here: the trade service is not rebuilt, so a page opens as a plain web page: in the
// given WebView (with the given clients), or else by an ACTION_VIEW intent (the Taobao app or a
// browser). No trade comes back; a page that can't be opened is reported to onFailure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import java.util.Map;

public class AlibcTrade {

    /**
     * taokeParams: the Taobao affiliate parameters (the app passes none).
     */
    public static void show(Activity activity, AlibcPage page, AlibcShowParams showParams, Object taokeParams,
                            Map<String, String> exParams, AlibcTradeCallback callback) {
        // This opens the URL by ACTION_VIEW and ignores showParams and exParams; unlike Baichuan,
        // onTradeSuccess is never called.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
        } catch (RuntimeException e) {
            callback.onFailure(-1, String.valueOf(e.getMessage()));
        }
    }

    public static void show(Activity activity, WebView webView, WebViewClient webViewClient,
                            WebChromeClient webChromeClient, AlibcPage page, AlibcShowParams showParams,
                            Object taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        // This variant never calls the callback at all.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(page.getUrl());
    }
}
