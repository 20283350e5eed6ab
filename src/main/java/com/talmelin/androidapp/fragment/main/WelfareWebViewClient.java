/*
 * Keeps links tapped in the welfare WebView loading inside that view.
 */
package com.talmelin.androidapp.fragment.main;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WelfareWebViewClient extends WebViewClient {
    private final WelfareFragment fragment;

    WelfareWebViewClient(WelfareFragment me) {
        fragment = me;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the request itself rather than handing it to
        // another app.
        return false;
    }
}
