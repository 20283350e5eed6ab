package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.view.TipDialog2;

/**
 * Used for the login button. Confirming only closes the password screen.
 */
class ModifyPwdLoginListener implements TipDialog2.MessageDialogListener {
    final ModifyPwdResultCallback owner;

    ModifyPwdLoginListener(ModifyPwdResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }
}
