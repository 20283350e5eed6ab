/*
 * Result handler for the comment-copied dialog. When copy is chosen it dismisses the dialog and
 * opens WeChat with the adapter's context. Otherwise it leaves the dialog alone.
 */
package com.talmelin.androidapp.adapter;

import android.app.Dialog;

import com.talmelin.androidapp.util2.ShareUtil;
import com.talmelin.androidapp.view.CommentDialog;

class CommentCopyCallback implements CommentDialog.CommentDialogListener {
    final ShareAdapter adapter;

    CommentCopyCallback(ShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDialogResult(Dialog dialog, boolean copy) {
        if (copy) {
            dialog.dismiss();
            ShareUtil.openWeChat(adapter.context);
        }
    }
}
