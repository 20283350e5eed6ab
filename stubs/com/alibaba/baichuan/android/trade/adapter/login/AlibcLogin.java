// Stand-in for Alibaba Baichuan's AlibcLogin (com.alibaba.baichuan.android.trade.adapter.login),
// which is not served here: Taobao's login service is not rebuilt, so no one is logged in and a
// login attempt is reported as failed.
package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(Activity activity, AlibcLoginCallback callback) {
        // Always fails here; Baichuan shows Taobao's login page.
        callback.onFailure(-1, "Taobao login is not available");
    }
}
