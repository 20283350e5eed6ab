/*
 * Two-button dialog from layout dialog_welfare whose single click handler serves both buttons: it
 * dismisses first, then routes by view id to the listener given at construction, so the listener
 * always runs with the dialog already closed.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talmelin.androidapp.R;

/**
 * Invites the user to the welfare page (福利社). Either button closes the dialog and then tells the
 * listener which one was pressed.
 */
public class WelfareDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be non-null, since onClick calls it without a check.
     */
    private final DialogActionListener listener;

    public WelfareDialog(Context context, int themeResId, DialogActionListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_welfare);
        findViewById(R.id.dialog_welfare_go).setOnClickListener(this);
        findViewById(R.id.dialog_welfare_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.dialog_welfare_go) {
            //去福利社
            listener.onWelfareClick();
        } else {
            // Any clicked view other than the go button counts as close; only the two buttons are
            // registered.
            listener.onClose();
        }
    }

    public interface DialogActionListener {
        void onWelfareClick();

        void onClose();
    }
}
