/*
 * Shows the given text with confirm and cancel buttons. setText and setContent both write that
 * text, and setConfirmListener and setSeekGoodsListener both store the listener. onClick always
 * dismisses first, then calls the listener only for the confirm button and only if one is set.
 * Cancel and a missing listener therefore both just close the dialog.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talmelin.androidapp.R;

/**
 * Shows the text found on the clipboard and offers to search it. The listener was made with that
 * text, so confirming only closes the dialog and calls it.
 */
public class CopyDialog extends Dialog implements View.OnClickListener {
    private final TextView contentView;
    private SeekGoodsListener listener;

    public CopyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_copy);
        contentView = findViewById(R.id.dialog_copy_content);
        findViewById(R.id.dialog_copy_confirm).setOnClickListener(this);
        findViewById(R.id.dialog_copy_cancel).setOnClickListener(this);
    }

    public CopyDialog setText(String text) {
        contentView.setText(text);
        return this;
    }

    //同setText
    public CopyDialog setContent(String text) {
        return setText(text);
    }

    public CopyDialog setConfirmListener(SeekGoodsListener listener) {
        this.listener = listener;
        return this;
    }

    //同setConfirmListener
    public CopyDialog setSeekGoodsListener(SeekGoodsListener listener) {
        return setConfirmListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the id check makes every button close the dialog, whatever the
        // listener does afterwards.
        dismiss();
        if (v.getId() == R.id.dialog_copy_confirm && listener != null) {
            //搜索复制的内容
            listener.onClick();
        }
    }

    public interface SeekGoodsListener {
        void onClick();
    }
}
