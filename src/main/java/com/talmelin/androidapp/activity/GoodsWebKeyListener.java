/*
 * Handles key presses in a GoodsWebActivity's web view and turns the back key into a step back
 * through the activity's own urlHistory instead of the web view's history. The last history entry
 * is the page on screen. Going back loads the entry before it, drops the last entry from both
 * urlHistory and LocalDataStore, and sets the four panels as a page load would. Any other key, or
 * back with an empty history, writes false to the is_goods_web preference and is not consumed.
 */
package com.talmelin.androidapp.activity;

import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.util2.PrefsUtil;

class GoodsWebKeyListener implements View.OnKeyListener {
    final GoodsWebActivity activity;

    GoodsWebKeyListener(GoodsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.urlHistory.size() > 0) { // 表示按返回键 时的操作
            // One press brings a key-down and a key-up: only the key-down acts, the key-up is
            // consumed too.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            // When stopped is set, this back press only clears the flag and loads nothing.
            if (!activity.stopped) {
                // With one entry there is no earlier page. History and stored URLs are cleared,
                // the activity's starting url is reloaded, and every panel is hidden.
                if (activity.urlHistory.size() == 1) {
                    activity.urlHistory.clear();
                    LocalDataStore.clearWebUrls();
                    activity.webView.loadUrl(activity.url);
                    activity.hintView.setVisibility(View.GONE);
                    activity.couponUrlsLayout.setVisibility(View.GONE);

                    activity.showCommissionLayout.setVisibility(View.GONE);
                    activity.noCommissionLayout.setVisibility(View.GONE);
                } else {
                    // Example: history [u1, u2, u3] loads u2, deletes u3 from storage and leaves
                    // [u1, u2].
                    String url = activity.urlHistory.get(activity.urlHistory.size() - 2);
                    activity.webView.loadUrl(url);

                    Uri uri = Uri.parse(url);
                    String id = uri.getQueryParameter("id");

                    LocalDataStore.deleteWebUrl(activity.urlHistory.get(activity.urlHistory.size() - 1));
                    activity.urlHistory.remove(activity.urlHistory.size() - 1);
                    Log.e("test", "onKey: " + url);
                    // The panels follow the same rule as shouldOverrideUrlLoading: an allowed URL
                    // becomes sourceUrl and shows the hint and coupon bar, and any other URL hides
                    // all four panels.
                    if (activity.containsAny(url, activity.allowedUrls)) {
                        activity.sourceUrl = url;
                        Log.e("test", "加载中" + url);
                        activity.hintView.setVisibility(View.VISIBLE);
                        activity.couponUrlsLayout.setVisibility(View.VISIBLE);
                        activity.showCommissionLayout.setVisibility(View.GONE);
                        activity.noCommissionLayout.setVisibility(View.GONE);
                    } else if (url.indexOf("itemDetail") != -1) {
                        activity.hintView.setVisibility(View.GONE);
                        activity.couponUrlsLayout.setVisibility(View.GONE);
                        activity.showCommissionLayout.setVisibility(View.GONE);
                        activity.noCommissionLayout.setVisibility(View.GONE);
                    } else {
                        activity.hintView.setVisibility(View.GONE);
                        activity.couponUrlsLayout.setVisibility(View.GONE);
                        activity.showCommissionLayout.setVisibility(View.GONE);
                        activity.noCommissionLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.stopped = false;
            }

            return true;
        } else {
            PrefsUtil.putValue(activity.context, "is_goods_web", false);
        }
        return false;
    }
}
