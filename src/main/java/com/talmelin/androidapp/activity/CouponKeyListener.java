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
        // 4 is the back key
        if (keyCode == 4 && this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
