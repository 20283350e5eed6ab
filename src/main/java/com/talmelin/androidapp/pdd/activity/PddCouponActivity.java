/*
 * Shows a coupon page in a WebView, with the URL taken from the launching intent's "url" extra. A
 * cancelable loading dialog covers the page until CouponWebViewClient dismisses it.
 * CouponKeyListener routes back presses through the page history.
 */
package com.talmelin.androidapp.pdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.BaseActivity;
import com.talmelin.androidapp.util2.LogUtil;

public class PddCouponActivity extends BaseActivity {

    private String url;
    private String type;

    /**
     * Package-private so CouponKeyListener can check and walk its history.
     */
    WebView webView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_pdd;
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Read in initViews so initData can load it; a missing extra leaves these fields null.
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        webView = (WebView) findViewById(R.id.activity_coupon_pdd_wv);

    }

    @Override
    protected void initData() {
        LogUtil.log("安装了拼多多"+url);
        webView.loadUrl(url);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Cancelable by back or by a tap outside, so the user can close it before the page
        // finishes loading.
        final com.android.tu.loadingdialog.LoadingDailog dialog = new com.android.tu.loadingdialog.LoadingDailog.Builder(this).setMessage("加载中...").setCancelable(true).setCancelOutside(true).create();
        dialog.show();

        webView.setWebViewClient(new CouponWebViewClient(this,dialog));

                webView.setOnKeyListener(new CouponKeyListener(this));

    }
}
