/*
 * Confirm handler for the alert that BundlePhoneCallback shows on error 1007. Confirming only
 * dismisses the dialog.
 */
package com.talmelin.androidapp.activity;

import android.app.Dialog;

import com.talmelin.androidapp.view.AlertDialogBuilder;

class DialogDismissCallback implements AlertDialogBuilder.DialogClickListener{

    final BundlePhoneCallback parent;

    DialogDismissCallback(BundlePhoneCallback parent){

        this.parent = parent;
    }
    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
    }
}
