/*
 * Handles the buttons of BaseActivity's authorize dialog. Either button clears the shared static
 * authDialog reference. Confirm sets authPending and opens the auth page with the stored message.
 * When the checked app is installed, a TradeHelper login runs first.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.TradeHelper;
import com.talmelin.androidapp.view.AuthorizeDialog;

class LoginDialogCallback implements AuthorizeDialog.ConfirmDialogListener{

    final BaseActivity activity;
    final String message;

    LoginDialogCallback(BaseActivity activity, String message){

        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        BaseActivity.authDialog = null;
        activity.authPending = true;
        if(AppUtils.isAppInstalled(activity.context, "")){
            TradeHelper.login(activity, new PostLoginCallback(this));
            // The auth page then opens from PostLoginCallback after the login succeeds. Returning
            // here keeps the page from opening twice.
            return;
        }
        activity.openAuthPage(message);
    }

    @Override
    public void onCancel() {
        BaseActivity.authDialog = null;
    }
}
