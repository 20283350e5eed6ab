/*
 * Confirm handler for the success dialog shown when status is not 0, whose button reads "去登录".
 * Confirming only finishes ModifyPwdActivity, the same step as the done listener.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.view.MessageDialog;

class ModifyPwdLoginListener implements MessageDialog.MessageDialogListener {
    final ModifyPwdResultCallback owner;

    ModifyPwdLoginListener(ModifyPwdResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }
}
