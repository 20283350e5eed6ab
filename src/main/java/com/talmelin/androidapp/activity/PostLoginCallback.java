/*
 * Continues LoginDialogCallback's confirm flow. After a successful TradeHelper login, it opens the
 * auth page on the parent's activity with the parent's stored message.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util2.TradeHelper;

class PostLoginCallback implements TradeHelper.LoginListener{

    final LoginDialogCallback parent;

    PostLoginCallback(LoginDialogCallback parent){

        this.parent = parent;
    }
    @Override
    public void onLoginSuccess() {
        parent.activity.openAuthPage(parent.message);
    }

    @Override
    public void onLoginFailure(int errorCode,String tip) {

    }
}
