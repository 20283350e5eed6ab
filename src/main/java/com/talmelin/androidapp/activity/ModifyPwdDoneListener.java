/*
 * Confirm handler for the success dialog shown when status is 0. Confirming closes
 * ModifyPwdActivity, which it reaches through the callback that built the dialog.
 */
package com.talmelin.androidapp.activity;

import com.talmelin.androidapp.view.MessageDialog;

class ModifyPwdDoneListener implements MessageDialog.MessageDialogListener {
    final ModifyPwdResultCallback owner;

    ModifyPwdDoneListener(ModifyPwdResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }
}
