/*
 * Web client for the coupon page. It dismisses the loading dialog when a page finishes and hands
 * links with the scheme prefix tested below to an outside app, closing the screen. Every other
 * link stays in the same WebView.
 */
package com.talmelin.androidapp.pdd.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmelin.androidapp.util2.LogUtil;

class CouponWebViewClient extends WebViewClient {
    final PddCouponActivity activity;
    final com.android.tu.loadingdialog.LoadingDailog dialog;

    CouponWebViewClient(PddCouponActivity activity, com.android.tu.loadingdialog.LoadingDailog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs on every finished page, not only the first, so later navigations also call
        // dismiss on the dialog.
        dialog.dismiss();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        LogUtil.log(url);
        if (url != null && url.startsWith("pinduoduo://")) { // 在跳转拼多多APP

            // If no app handles the scheme, startActivity throws before finish runs. The catch
            // swallows it, the screen stays open, and returning true still stops the WebView from
            // loading the link.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                activity.finish();
            } catch (Exception ignored) {

            }
            return true;

        } else {
            // Every other URL is loaded in this same WebView, here only, so true tells the WebView
            // not to load it a second time.
            view.loadUrl(url);

        }
        return true;
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时交由默认处理（取消加载）
        super.onReceivedSslError(view, handler, error);
    }
}
