/*
 * Reacts to the about screen's confirm dialog. On a positive answer it clears the cache through
 * the activity, shows a "cache cleared" toast and dismisses the dialog.
 */
package com.talmelin.androidapp.activity;

import android.app.Dialog;
import android.widget.Toast;

import com.talmelin.androidapp.view.ConfirmDialog;

class ClearCacheListener implements ConfirmDialog.DialogConfirmListener {
    final AboutActivity activity;

    ClearCacheListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, boolean confirmed) {
        // A negative answer does nothing in this method, so the dialog is neither cleared nor
        // dismissed here.
        if (confirmed) {
            this.activity.clearCache();
            Toast.makeText(this.activity.context, "缓存清除成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

    }
}
