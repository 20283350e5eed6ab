/*
 * A two-button dialog with the dialog style. Both buttons route to onClick, which dismisses first.
 * Then, if a callback is set, it calls onConfirm for the confirm button and onCancel for any other
 * view.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talmelin.androidapp.R;

/**
 * Asks the user to authorize the Taobao account. Either button closes the dialog and then tells
 * the callback which one was pressed.
 */
public class AuthorizeDialog extends Dialog implements View.OnClickListener {
    private ConfirmDialogListener callback;

    public AuthorizeDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_authorize);
        findViewById(R.id.dialog_authorize_confirm).setOnClickListener(this);
        findViewById(R.id.dialog_authorize_cancel).setOnClickListener(this);
    }

    public void setCallback(ConfirmDialogListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback closes the dialog even when no callback is set. A
        // callback that opens another screen then starts from a closed dialog.
        dismiss();
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.dialog_authorize_confirm) {
            //去授权
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
