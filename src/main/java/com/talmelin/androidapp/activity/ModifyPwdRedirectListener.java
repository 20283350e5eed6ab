/*
 * Confirm handler for the dialog that UnbindWxCallback shows on error code 1005. A positive result
 * dismisses the dialog and opens ModifyPwdActivity with status 0, reaching MyInfoActivity through
 * the callback and then its confirm listener. A negative result does nothing.
 */
package com.talmelin.androidapp.activity;

import android.app.Dialog;
import android.content.Intent;

import com.talmelin.androidapp.view.CommentDialog;

class ModifyPwdRedirectListener implements CommentDialog.CommentDialogListener {
    final UnbindWxCallback owner;

    ModifyPwdRedirectListener(UnbindWxCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogResult(Dialog dialog, boolean result) {
        if (result) {
            dialog.dismiss();
            Intent intent = new Intent(owner.owner.activity.context, ModifyPwdActivity.class);
            intent.putExtra("status", 0);
            owner.owner.activity.startActivity(intent);
        }
    }
}
