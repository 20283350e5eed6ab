package com.talmelin.androidapp.activity

import com.talmelin.androidapp.util.ShareCallback

class CheckTokenCallback(private val activity: MainActivity) : ShareCallback {
    override fun onStart() {
        activity.openWelfarePage()
    }

    override fun onError(s: String) {
        activity.openWelfarePage()
    }

    override fun onSuccess(s: String) {
        // Only the exact reply "login" starts login. Every other outcome falls through to the
        // clipboard check.
        if ("login" == s) {
            activity.callStartLogin()
        } else {
            activity.openWelfarePage()
        }
    }

}
