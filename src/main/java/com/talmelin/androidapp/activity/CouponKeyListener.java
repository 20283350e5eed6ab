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
        // 4 is the back key; only its key-down goes back, so one press goes back one page
        if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_DOWN && this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
