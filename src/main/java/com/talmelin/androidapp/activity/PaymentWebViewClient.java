package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

class PaymentWebViewClient extends WebViewClient{

    final WebActivity activity;

    PaymentWebViewClient(WebActivity activity){

        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        LogUtil.log("");
        activity.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.log(""+url);
        // Stays false unless a branch opens or loads the URL itself. Unmatched URLs, and
        // first-branch matches without the app, therefore load in the WebView as usual.
        boolean   result = false;
        if (url.contains("")) {
            if (AppUtils.isAppInstalled(activity.context, "")) {
                try {
                    final Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url.replaceFirst("https://", "").replaceFirst("http://", ""));
                    intent.setData(uri);
                    // If no activity handles the intent, the exception is swallowed and result
                    // stays false, so the WebView loads the URL.
                    activity.context.startActivity(intent);
                    result = true;
                } catch (Exception e) {
                }
            }
        } else if(url.startsWith("")||url.startsWith("tbopen://")){
            if(AppUtils.isAppInstalled(activity.context,"")){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                activity.context.startActivity(intent);
                result = true;
            }else{
                // Without the app, a link followed from a page on one of the two listed hosts
                // returns true without loading anything, so that navigation is dropped.
                String currentUrl = activity.getCurrentUrl();
                if(currentUrl != null){
                    if(currentUrl.contains("")||currentUrl.contains("tmall.com")){
                        result = true;
                    }
                }
                if(!result){
                    String newUrl = url.replaceFirst("","https://").replaceFirst("tbopen://","https://");
                    view.loadUrl(newUrl);
                    result = true;
                }
            }
        }else {
            if (url.contains("alipay")) {
                //  判断是否安装支付宝
                if (WebActivity.isAlipayInstalled(activity.context)) {
                    final PayTask task = new PayTask(activity);
                    // payInterceptorWithUrl decides whether the SDK takes over this payment URL,
                    // and it reports the payment outcome to AlipayH5PayCallback.
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, new AlipayH5PayCallback(this));

                    // If the SDK declines, the URL loads in this WebView. If it accepts, the
                    // WebView goes back one page.
                    if (!isIntercepted) {

                        view.loadUrl(url);
                    } else {
                        activity.webView.goBack();
                    }

                    // Without the payment app, result stays false and the WebView loads the URL
                    // normally.
                    result = true;
                }
            } else if(url.startsWith("weixin://wap/pay?")){
                try {
                    if(url.startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.context.startActivity(intent);
                        return true;
                    }

                    Map<String, String> extraHeaders = new HashMap<>();

                    // step1：获取referer
                    String pay_host = (String)PrefsUtil.getValue(activity.context, "pay_host", "");
                    String referer = TextUtils.isEmpty(pay_host) ? "http://wxpay.wxutil.com" : pay_host;
                    LogUtil.log("pay_host   "+pay_host);

                    //step2：添加referer
                    extraHeaders.put("Referer", referer);

                    // step3：重载url
                    view.loadUrl(url, extraHeaders);


                } catch (Exception e) {
                    // step4：如果微信未安装，会走此逻辑
                    LogUtil.log("");
                }
                result = true;
            }
        }

        return result;

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
