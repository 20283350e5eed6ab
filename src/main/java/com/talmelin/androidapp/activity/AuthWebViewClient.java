/*
 * Keeps WebView navigation for AuthWebActivity inside its own WebView, and closes the activity's
 * loading dialog whenever a page finishes.
 */
package com.talmelin.androidapp.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmelin.androidapp.util2.LogUtil;

class AuthWebViewClient extends WebViewClient{

    final AuthWebActivity activity;

    AuthWebViewClient(AuthWebActivity activity){

        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        LogUtil.log("");
        // Runs on every finished page, redirects included, so loadingDialog must exist before the
        // first load.
        activity.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.log(""+url);
        // Each link is reloaded in this same WebView. Returning true marks it as handled, so no
        // outside app receives it.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
