package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.view.TipDialog2;

/**
 * Closes the password screen once the success dialog is confirmed.
 */
class ModifyPwdDoneListener implements TipDialog2.MessageDialogListener {
    final ModifyPwdResultCallback owner;

    ModifyPwdDoneListener(ModifyPwdResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }
}
