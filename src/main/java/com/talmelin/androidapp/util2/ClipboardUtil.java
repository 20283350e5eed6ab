/*
 * Clipboard helpers: copyText puts text on the system clipboard, records it in preferences under
 * "copy" and confirms with a toast; getClipboardText reads the text of the first item of the
 * primary clip back.
 */
package com.talmelin.androidapp.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ClipboardUtil {
    public static void copyText(String text, Context context, String toastMsg) {

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        PrefsUtil.putValue(context, "copy", text);

        // A null or empty toastMsg falls back to the fixed default message.
        if (TextUtils.isEmpty(toastMsg)) {
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
        }
    }

    public static String getClipboardText(Context context) {
        // Stays null when there is no primary clip or its first item carries no text.
        String resultString = null;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null) {
            // Non-text clips (e.g. a URI or intent) carry no text
            CharSequence clipText = clip
                    .getItemAt(0).getText();
            resultString = clipText != null ? clipText.toString() : null;
        }
        return resultString;
    }
}
