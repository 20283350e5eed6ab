/*
 * Shows a one-button notice built from layout dialog_tip: the constructor inflates it and keeps
 * its content view, setContent writes the text and returns the dialog so calls can chain into
 * show(), and the button's click dismisses it.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talmelin.androidapp.R;

/**
 * A "温馨提示" with the caller's text; its button, a tap outside or the caller closes it.
 */
public class TipDialog extends Dialog implements View.OnClickListener {
    private final TextView contentView;

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_tip);
        setCanceledOnTouchOutside(true);
        // Looked up only after setContentView, which is what puts the view into the window.
        contentView = findViewById(R.id.dialog_tip_content);
        findViewById(R.id.dialog_tip_ok).setOnClickListener(this);
    }

    public TipDialog setContent(String text) {
        contentView.setText(text);
        return this;
    }

    //同setContent
    public TipDialog setMessage(String text) {
        return setContent(text);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
