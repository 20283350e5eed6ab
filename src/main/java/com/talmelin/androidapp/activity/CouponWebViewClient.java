package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmelin.androidapp.util2.LogUtil;

import java.util.HashMap;
import java.util.Map;

class CouponWebViewClient extends WebViewClient {
    final CouponActivity activity;

    CouponWebViewClient(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True tells the WebView that the URL was dealt with here and must not be loaded; only the
        // ordinary-URL branch sets it to false.
        boolean handled = true;
        LogUtil.debug(url);
        if (!url.startsWith("weixin://wap/pay?")) {
            if (url.startsWith("pinduoduo://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    this.activity.startActivity(intent);
                    // The coupon page closes after the hand-off. If starting the intent throws,
                    // finish is skipped, but handled stays true, so the WebView still does not
                    // load the URL.
                    this.activity.finish();
                } catch (Exception e) {
                }
            } else {
                handled = false;
            }
        } else {
            try {
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // This is started without finishing the activity, so the coupon page stays
                    // open behind the pay app.
                    this.activity.context.startActivity(intent);
                } else {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Referer", "http://wxpay.wxutil.com");
                    view.loadUrl(url, headers);
                }
            } catch (Exception e) {
                // A failure to start the intent, for example when no app handles the scheme, is
                // only logged; handled stays true.
                LogUtil.debug("未安装微信");
            }
        }

        return handled;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
