/*
 * Confirm handler for the already-registered dialog. It dismisses the dialog, then finishes the
 * BundlePhoneActivity reached through the parent callback.
 */
package com.talmelin.androidapp.activity;

import android.app.Dialog;

import com.talmelin.androidapp.view.AlertDialogBuilder;

class RegisteredDialogListener implements AlertDialogBuilder.DialogClickListener {
    final PhoneBindResultCallback parent;

    RegisteredDialogListener(PhoneBindResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
