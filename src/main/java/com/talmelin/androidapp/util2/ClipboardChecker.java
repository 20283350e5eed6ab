/*
 * Offers clipboard text in a CopyDialog only when it differs from the text last offered. That text
 * is kept under "copy" in preferences and saved once the dialog is shown, so identical text is not
 * offered twice.
 */
package com.talmelin.androidapp.util2;

import android.app.Activity;
import android.text.TextUtils;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.view.CopyDialog;

public class ClipboardChecker {

    public static void showCopyDialog(Activity activity) {
        // Any exception from reading the clipboard or showing the dialog is swallowed, and the
        // check is skipped.
        try {
            String content = ClipboardUtil.getClipboardText(activity);
            if (!TextUtils.isEmpty(content)) {
                String oldContent = (String) PrefsUtil.getValue(activity, "copy", "");
                if (!content.equals(oldContent)) {
                    new CopyDialog(activity, R.style.dialog).setContent(content).setSeekGoodsListener(new SeekGoodsLauncher(activity, content)).show();
                    PrefsUtil.putValue(activity, "copy", content);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
