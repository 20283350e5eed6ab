/*
 * An explanation dialog whose one button only dismisses. setDismissCallback installs the caller's
 * listener as the dialog's OnDismissListener, so it runs on every dismissal, whether from the
 * button or otherwise.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.talmelin.androidapp.R;

/**
 * Tells the user why the storage permission is needed. Closing it, by the button or by back,
 * runs the dismiss callback, which takes the next step.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_permission);
        findViewById(R.id.dialog_permission_ok).setOnClickListener(this);
    }

    public PermissionDialog setDismissCallback(DialogInterface.OnDismissListener callback) {
        // Replaces any earlier dismiss listener, since Dialog holds only one.
        setOnDismissListener(callback);
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
