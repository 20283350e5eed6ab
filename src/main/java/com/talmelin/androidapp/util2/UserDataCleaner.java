/*
 * Clears stored login state by removing the token, login flag, user info and the three wx_ entries
 * from preferences; other stored keys, such as "copy", stay.
 */
package com.talmelin.androidapp.util2;

import android.content.Context;

public class UserDataCleaner {
    public static void clearLoginData(Context context) {
        PrefsUtil.removeValue(context, "token");
        PrefsUtil.removeValue(context, "is_login");
        PrefsUtil.removeValue(context, "user_info");
        PrefsUtil.removeValue(context, "wx_unionid");
        PrefsUtil.removeValue(context, "wx_token");
        PrefsUtil.removeValue(context, "wx_openid");
    }
}
