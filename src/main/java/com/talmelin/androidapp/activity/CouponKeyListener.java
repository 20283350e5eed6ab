/*
 * Lets the back key step back through the coupon WebView's history. Once there is no earlier page,
 * it reports the key as unhandled so the default back handling takes over.
 */
package com.talmelin.androidapp.activity;

import android.view.KeyEvent;
import android.view.View;

class CouponKeyListener implements View.OnKeyListener {
    final CouponActivity activity;

    CouponKeyListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled;
        // Only the back key's key-down goes back, so one press goes back one page
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
            handled = true;
        } else {
            // Returning false passes the event on, so other keys and the back key's up event are
            // handled elsewhere.
            handled = false;
        }
        return handled;
    }
}
