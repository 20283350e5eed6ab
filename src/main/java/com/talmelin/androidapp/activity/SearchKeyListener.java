/*
 * Key handler for the search input on PddSeekActivity. When Enter is released it hides the soft
 * keyboard and runs a search. It returns false in every case, so the key event still reaches the
 * view's default handling.
 */
package com.talmelin.androidapp.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
    final PddSeekActivity activity;

    SearchKeyListener(PddSeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Checking for ACTION_UP makes one Enter press trigger one search rather than one for the
        // down event and another for the up event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            //关闭键盘
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            //点击触发搜索
            activity.search();
        }
        return false;
    }
}
