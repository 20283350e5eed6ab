/*
 * A one-button message dialog configured by chained setters for the text, the button label and the
 * listener. The button's only handler dismisses first and then calls the listener if one is set,
 * so a press always closes the dialog.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talmelin.androidapp.R;

/**
 * A message with one button ("确定" unless the caller names it). The button closes the dialog and
 * then calls the confirm listener, if one is set.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    private final TextView messageView;
    private final TextView buttonView;
    /**
     * Null until setOnConfirmListener is called; while it is null the button is a plain close
     * button.
     */
    private MessageDialogListener listener;

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_tip2);
        messageView = findViewById(R.id.dialog_tip2_message);
        buttonView = findViewById(R.id.dialog_tip2_button);
        buttonView.setOnClickListener(this);
    }

    public MessageDialog setMessage(String text) {
        messageView.setText(text);
        return this;
    }

    public MessageDialog setButtonText(String text) {
        buttonView.setText(text);
        return this;
    }

    public MessageDialog setOnConfirmListener(MessageDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface MessageDialogListener {
        void onConfirm();
    }
}
