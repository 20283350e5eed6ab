/*
 * A confirm/cancel dialog whose body text is set once by the constructor; the chained setters can
 * change the button labels later. Both buttons route to onClick, which tells them apart by view id
 * and reports to the listener given at construction.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talmelin.androidapp.R;

/**
 * Shows the caller's text with a confirm and a cancel button. Confirm hands the dialog to the
 * listener with true and leaves dismissing to it; cancel closes the dialog and then reports false.
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    /**
     * Required, since it is called without a null check on every press.
     */
    private final CommentDialogListener listener;
    private final TextView confirmView;
    private final TextView cancelView;

    public CommentDialog(Context context, int themeResId, String content, CommentDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_comment);
        ((TextView) findViewById(R.id.dialog_comment_content)).setText(content);
        confirmView = findViewById(R.id.dialog_comment_confirm);
        cancelView = findViewById(R.id.dialog_comment_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public CommentDialog setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public CommentDialog setCancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_comment_confirm) {
            // The dialog is still showing here. The listener receives it so that it can dismiss it
            // itself; if the listener does not, the dialog stays on screen.
            listener.onDialogResult(this, true);
        } else {
            //取消：先关闭再通知
            dismiss();
            listener.onDialogResult(this, false);
        }
    }

    public interface CommentDialogListener {
        void onDialogResult(Dialog dialog, boolean confirmed);
    }
}
