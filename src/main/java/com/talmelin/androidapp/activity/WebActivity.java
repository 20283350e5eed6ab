package com.talmelin.androidapp.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;

public class WebActivity extends BaseActivity {
    WebView webView;
    private ImageView backIcon;
    private String url;
    private String pageTitle;
    private TextView titleView;
    /**
     * Package-visible, like webView, so other classes in this package can reach it.
     */
    com.android.tu.loadingdialog.LoadingDailog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        pageTitle = intent.getStringExtra("title");
        webView =  findViewById(R.id.activity_web_wv);
        titleView = findViewById(R.id.activity_web_title);
        backIcon = findViewById(R.id.activity_web_iv);
    }


    /**
     * Returns the URL the WebView shows now, which can differ from the starting url after
     * navigation or redirects.
     */
    public String getCurrentUrl() {
        return webView.getUrl();
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }
        // Exposed to page scripts as window.android; from API 17 on, only JsBridge methods marked
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(new JsBridge(), "android");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

//设置打开localstorage特性
        webSettings.setDomStorageEnabled(true);

        loadingDialog = new com.android.tu.loadingdialog.LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        // The dialog is shown before loadUrl, and the user can cancel it with back or a touch
        // outside.
        loadingDialog.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // NEVER_ALLOW blocks http resources on https pages; this setting only exists from
            // Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The client is set before loadUrl so the first navigation already goes through it.
        webView.setWebViewClient(new PaymentWebViewClient(this));

        webView.loadUrl(url);
        LogUtil.debug(url);
        webView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    protected void bindListeners() {
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_web_iv:
                // Result 998 marks a user exit for the caller's onActivityResult.
                setResult(998);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down, not only back, sets 998 before the base handling runs.
        setResult(998);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断手机中是否有可处理支付宝的activity，
     *
     * @return true 安装  false 未安装
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Resolves the intent without starting it; a null component means no installed app can
        // handle the scheme.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    //定义 android class 为 js 提供调用接口；方法名由页面脚本按名调用
    class JsBridge {
        @JavascriptInterface
        public void a() {
            // Bridge calls arrive on a background thread, not the main thread.
            refreshData();
        }

        @JavascriptInterface
        public void b() {
            // Lets page scripts open DetailShareActivity; this call also arrives on the bridge's
            // background thread.
            startActivity(new Intent(context,DetailShareActivity.class));
        }
    }
}
