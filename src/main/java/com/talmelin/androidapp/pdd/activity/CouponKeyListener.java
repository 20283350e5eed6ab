/*
 * Lets the back key step back through the coupon WebView's page history before the screen itself
 * closes.
 */
package com.talmelin.androidapp.pdd.activity;

import android.view.KeyEvent;
import android.view.View;

class CouponKeyListener implements View.OnKeyListener {

    final PddCouponActivity activity;

    CouponKeyListener(PddCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) { //表示按返回键
            activity.webView.goBack(); //后退
            return true; //已处理
        }

        // Returning false passes the key on, so the default back handling runs.
        return false;
    }
}
