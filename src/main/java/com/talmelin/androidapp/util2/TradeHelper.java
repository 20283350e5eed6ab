/*
 * Wraps the Baichuan trade SDK: initSdk starts its asynchronous setup, login shows the SDK login
 * and relays the outcome to a LoginListener, and showPage and showInWebView open a page in the
 * given OpenType mode. The three OpenType constants let callers choose a mode without importing
 * the SDK type.
 */
package com.talmelin.androidapp.util2;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

public class TradeHelper {
    public static final OpenType typeAuto = OpenType.Auto;

    public static final OpenType typeNative = OpenType.Native;

    public static final OpenType typeH5 = OpenType.H5;

    public static void initSdk(Context context) {

        // Setup runs asynchronously and its outcome only reaches the log through
        // TradeInitCallback, so the caller gets no completion signal.
        AlibcTradeSDK.asyncInit(context, new TradeInitCallback());


    }

    public static void login(final Activity context, final LoginListener listener) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // listener may be null; TradeLoginCallback checks it before each call.
        alibcLogin.showLogin(context, new TradeLoginCallback(listener));
    }


    /**
     * Fed by TradeLoginCallback; onLoginFailure receives the SDK's error code and message
     * unchanged.
     */
    public interface LoginListener {
        void onLoginSuccess();

        void onLoginFailure(int code, String msg);
    }

    public static void showPage(Activity activity, String itemId, OpenType type) {
        // AlibcPage takes a URL: the item's detail page by its id.
        AlibcPage alibcPage = new AlibcPage("https://item.taobao.com/item.htm?id=" + itemId);
        AlibcShowParams showParams = new AlibcShowParams(type, true);
        // Any trade result is dropped by EmptyTradeCallback.
        AlibcTrade.show(activity, alibcPage, showParams, null, null, new EmptyTradeCallback());
    }

    public static void showInWebView(Activity activity, WebView webView, WebViewClient client, WebChromeClient chromeClient, String url, OpenType type) {
        AlibcPage alibcPage = new AlibcPage(url);
        AlibcShowParams showParams = new AlibcShowParams(type, true);
        // Loads the given url inside the caller's WebView with the caller's own clients, instead
        // of building an item URL; results are dropped by SilentTradeCallback.
        AlibcTrade.show(activity, webView, client, chromeClient, alibcPage, showParams, null, null, new SilentTradeCallback());
    }
}
