// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), which is not served here: the Umeng
// service is not rebuilt, so init only keeps the application context (for ContextUtil).
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        ContextUtil.setContext(context.getApplicationContext());
    }

    /**
     * The SDK's own log; the stand-ins write theirs under MobclickAgent's debug mode.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    /**
     * Nothing is sent anywhere, so there is nothing to encrypt.
     */
    public static void setEncryptEnabled(boolean enabled) {
    }
}
