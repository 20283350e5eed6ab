/*
 * Displays a page whose url, title and type come from intent extras. When AppUtils.isAppInstalled
 * reports true and the type extra equals the fixed value it is compared with, the URL is stripped
 * of its first http or https prefix and handed to another activity through ACTION_VIEW, and this
 * screen closes. If that fails, the original URL is loaded in the WebView. In every other case the
 * WebView loads the URL. The WebView gets cache-first loading, JavaScript and DOM storage, and a
 * CouponWebViewClient and a CouponKeyListener that each hold this activity.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.LogUtil;

public class CouponActivity extends BaseActivity {

    WebView webView;
    private ImageView finishView;
    private String url;
    private String title;
    private String type;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        webView = (WebView) findViewById(R.id.activity_coupon_wv);
        titleView = (TextView) findViewById(R.id.activity_coupon_title);
        finishView = (ImageView) findViewById(R.id.activity_coupon_iv);
    }

    @Override
    protected void initData() {
        LogUtil.log(url);
        // The type extra must be present, since equals is called on it here and below.
        if (AppUtils.isAppInstalled(context, "") && type.equals("")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                url = url.replaceFirst("https://","");
                url = url.replaceFirst("http://","");
                // The parsed Uri takes its scheme from whatever text comes before the first colon
                // that remains.
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                context.startActivity(intent);
                // finish is reached only if startActivity did not throw; if it throws, the catch
                // loads the page here instead.
                finish();
            } catch (Exception e) {
                // The field held the stripped value, so the unmodified URL is read again from the
                // intent before loading.
                url = getIntent().getStringExtra("url");
                webView.loadUrl(url);
            }
        } else {
            if (type.equals("")) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url);
            }
        }
        // When the title extra is absent or empty, the title text from the layout stays.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        WebSettings settings = webView.getSettings();
        // Cached resources are used when present, even if expired, and the network is used
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        //添加DomStorage功能
        settings.setDomStorageEnabled(true);
        //设置WebChormClient 监听
        webView.setWebChromeClient(new WebChromeClient());
        //设置Webviewclient 监听
        webView.setWebViewClient(new CouponWebViewClient(this));
        // Key events on the WebView go to CouponKeyListener, which holds a reference to this
        // activity.
        webView.setOnKeyListener(new CouponKeyListener(this));
    }

    @Override
    protected void bindListeners() {
        finishView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon ends the activity, whether or not a page has loaded.
            case R.id.activity_coupon_iv:
                finish();
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }


}
