/*
 * Dismiss listener for SplashActivity's permission dialog; it posts the activity's jumpTask onto
 * its handler.
 */
package com.talmelin.androidapp.activity;

import android.content.DialogInterface;

/**
 * The storage permission was refused and its dialog closed: the splash goes on to MainActivity
 * through the same countdown as when permission is granted.
 */
class PermissionDismissCallback implements DialogInterface.OnDismissListener {
    final SplashActivity activity;

    PermissionDismissCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // post queues jumpTask to run after this dismiss callback returns, not inside it.
        activity.handler.post(activity.jumpTask);
    }
}
