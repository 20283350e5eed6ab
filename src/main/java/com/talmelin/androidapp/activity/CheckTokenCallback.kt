/*
 * Routes a token-check result: only a success body equal to "login" starts login in MainActivity,
 * while failures, errors and any other body open the welfare page.
 */
package com.talmelin.androidapp.activity

import com.talmelin.androidapp.util.ApiCallback

class CheckTokenCallback(private val activity: MainActivity) : ApiCallback {
    override fun onFailure() {
        activity.openWelfarePage()
    }

    override fun onError(s: String) {
        activity.openWelfarePage()
    }

    override fun onSuccess(s: String) {
        if ("login" == s) {
            activity.callStartLogin()
        } else {
            activity.openWelfarePage()
        }
    }

}
