/*
 * A confirm/cancel dialog whose two buttons share one onClick, which tells them apart by view id.
 * It reports to the listener given at construction, which is never null-checked. A listener that
 * ignores a true result leaves the dialog on screen.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talmelin.androidapp.R;

/**
 * Asks before the cache is cleared. Confirm hands the dialog to the listener with true and leaves
 * dismissing to it; cancel closes the dialog and then reports false.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final DialogConfirmListener listener;

    public ConfirmDialog(Context context, int themeResId, DialogConfirmListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.dialog_confirm_confirm).setOnClickListener(this);
        findViewById(R.id.dialog_confirm_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_confirm_confirm) {
            listener.onConfirm(this, true);
        } else {
            // Any id other than confirm takes this branch. A back press is not a click, so it
            // closes the dialog through Dialog's own cancel without calling the listener.
            dismiss();
            listener.onConfirm(this, false);
        }
    }

    public interface DialogConfirmListener {
        void onConfirm(Dialog dialog, boolean confirmed);
    }
}
