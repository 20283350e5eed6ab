/*
 * Hosts an authorization page in a WebView with a title bar and back, refresh and close controls.
 * initViews reads the url and title extras, and initData configures the WebView, shows a loading
 * dialog and hands the view, its clients and the url to TradeHelper.showInWebView. Scripts in the
 * page can call back through the object registered as "android": to close the activity, to refresh
 * the stored user profile through BaseActivity.refreshData, or to open DetailShareActivity.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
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
import com.talmelin.androidapp.util2.TradeHelper;

public class AuthWebActivity extends BaseActivity {

	private WebView webView;
	private TextView finishView;
	private ImageView refreshView;
	private String url, title;
	private TextView titleView;
	private ImageView backView;
	com.android.tu.loadingdialog.LoadingDailog loadingDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_auth_web;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		webView = (WebView)findViewById(R.id.activity_auth_webview);
		titleView = (TextView) findViewById(R.id.activity_auth_web_title);
		finishView = (TextView) findViewById(R.id.activity_auth_web_finish);
		refreshView = (ImageView) findViewById(R.id.activity_auth_web_iv_refresh);
		backView = (ImageView) findViewById(R.id.activity_auth_web_back);
	}

	public class JsInterface {
		@JavascriptInterface
		public void back() {
			finish();
		}

		@JavascriptInterface
		public void refreshUserInfo() {
			refreshData();
		}

		@JavascriptInterface
		public void startShare() {
			startActivity(new Intent(context, DetailShareActivity.class));
		}
	}


	/**
	 * Public accessor for the address the WebView is currently showing.
	 */
	public String getCurrentUrl() {
		return webView.getUrl();
	}

	@Override
	protected void initData() {
		if(!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		// Replaced by LOAD_NO_CACHE a few lines down; the last setCacheMode call is the one in
		// effect.
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		//设置WebView排版适应屏幕大小
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		settings.setAllowFileAccess(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Cancelable and closable by tapping outside, so the user can dismiss it while the page
		// loads.
		loadingDialog = new com.android.tu.loadingdialog.LoadingDailog.Builder(this)
				.setMessage("加载中...")
				.setCancelable(true)
				.setCancelOutside(true)
				.create();
		loadingDialog.show();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and up, http resources inside an https page are blocked.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		// 设置WebViewClient
		AuthWebViewClient webViewClient = new AuthWebViewClient(this);
		WebChromeClient webChromeClient = new WebChromeClient();
		// Attached before TradeHelper.showInWebView receives the view, so that call already finds
		// this client in place.
		webView.setWebViewClient(webViewClient);
		TradeHelper.showInWebView(this, webView, webViewClient, webChromeClient, url, TradeHelper.typeH5);
		webView.setWebChromeClient(webChromeClient);
		// Registered after TradeHelper.showInWebView; page scripts reach the object as the global
		// name android.
		webView.addJavascriptInterface(new JsInterface(), "android");
	}

	@Override
	protected void bindListeners() {
		finishView.setOnClickListener(this);
		refreshView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_auth_web_back: {
				// Steps back through the WebView history first and closes the activity only when
				// there is no earlier page.
				if (webView.canGoBack()) {
					webView.goBack(); //goBack()表示返回webView的上一页面
				} else {
					finish();
				}
				break;
			}
			case R.id.activity_auth_web_iv_refresh: {
				webView.reload();
				break;
			}
			// The close button finishes at once, whatever the WebView history holds.
			case R.id.activity_auth_web_finish: {
				finish();
			}
		}
	}

	@Override
	protected boolean isLightStatusBar() {
		return true;
	}
}
