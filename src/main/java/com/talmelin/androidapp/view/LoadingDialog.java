/*
 * A dialog that only inflates the loading layout with the caller's theme. It has no buttons or
 * listeners of its own, so it stays until it is dismissed.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;

import com.talmelin.androidapp.R;

/**
 * A spinner with a loading text, shown while work is running; the caller dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
    }
}
