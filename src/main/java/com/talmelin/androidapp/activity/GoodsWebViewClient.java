/*
 * Drives page loading in a GoodsWebActivity's web view. Each http or https link is loaded in the
 * same web view, and the panels are switched by whether the link matches allowedUrls. The link is
 * pushed onto urlHistory and LocalDataStore only when the page it came from had fully finished.
 * The pageStarted and pageFinished flags shared with the activity separate finished pages from
 * links overridden while a page is still loading.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmelin.androidapp.bean.WebUrlBean;
import com.talmelin.androidapp.util2.LocalDataStore;

class GoodsWebViewClient extends WebViewClient {
    final GoodsWebActivity activity;

    GoodsWebViewClient(GoodsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the request instead of letting it proceed.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // pageStarted is true from page start until the next overridden URL. onPageFinished copies
        // it into pageFinished.
        activity.pageStarted = true;
        activity.pageFinished = false;

        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("id");

        Log.e("test", url + "====onPageStarted====");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // pageFinished ends up true only if no overridden URL happened between this page's start and
        // finish.
        activity.pageFinished = activity.pageStarted;

        Log.e("test", url + "====onPageFinished====");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("test", url + "====shouldOverrideUrlLoading====");

        // A URL on the allowed list records sourceUrl and shows its 查券 bar, hiding the last
        // page's result. Any other http(s) URL hides all four panels.
        if (url.startsWith("https") || url.startsWith("http")) {
            if (activity.containsAny(url, activity.allowedUrls)) {
                activity.sourceUrl = url;

                activity.hintView.setVisibility(View.VISIBLE);
                activity.couponUrlsLayout.setVisibility(View.VISIBLE);
                activity.showCommissionLayout.setVisibility(View.GONE);
                activity.noCommissionLayout.setVisibility(View.GONE);
            } else {
                activity.hintView.setVisibility(View.GONE);
                activity.couponUrlsLayout.setVisibility(View.GONE);

                activity.showCommissionLayout.setVisibility(View.GONE);
                activity.noCommissionLayout.setVisibility(View.GONE);
            }
        }

        if (url.startsWith("http") || url.startsWith("https")) {
            activity.pageStarted = false;
            activity.webView.loadUrl(url);

            String id = Uri.parse(url).getQueryParameter("id");
            // pageFinished is read before the new load starts, so it describes the page the link
            // was followed from. A link followed during an unfinished load is not added to
            // history.
            if (activity.pageFinished) {
                if (activity.urlHistory.size() > 0) {
                    String lastId = Uri.parse(activity.urlHistory.get(activity.urlHistory.size() - 1)).getQueryParameter("id");
                    // A link counts as a duplicate when its id query parameter equals the last
                    // entry's non-empty id, or when the whole URL equals the last entry. Example:
                    // with last entry ...?id=5&a=1, the new link ...?id=5&b=2 adds nothing.
                    if (((!TextUtils.isEmpty(id)) && (!TextUtils.isEmpty(lastId)) && id.equals(lastId))
                            || activity.urlHistory.get(activity.urlHistory.size() - 1).equals(url)) {
                    } else {
                        Log.e("test", "加载中" + url);
                        activity.urlHistory.add(url);
                        LocalDataStore.saveWebUrl(new WebUrlBean(null, url, activity.title));
                    }
                } else {
                    // With an empty history, the first link from a finished page is always
                    // recorded.
                    Log.e("test", "加载中" + url);
                    activity.urlHistory.add(url);
                    LocalDataStore.saveWebUrl(new WebUrlBean(null, url, activity.title));
                }
            }
        }
        // Returns true for every URL, so the web view never loads any URL by itself. Links with
        // other schemes are not loaded at all.
        return true;
    }
}
