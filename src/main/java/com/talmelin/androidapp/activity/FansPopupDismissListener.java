/*
 * Puts FansActivity's window alpha back to fully opaque whenever the popup it is attached to
 * closes, by a filter click or otherwise.
 */
package com.talmelin.androidapp.activity;

import android.widget.PopupWindow;

class FansPopupDismissListener implements PopupWindow.OnDismissListener {
    final FansActivity activity;

    FansPopupDismissListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}
