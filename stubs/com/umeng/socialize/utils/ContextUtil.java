// Stand-in for Umeng's ContextUtil (com.umeng.socialize.utils), which is not served here: the
// application context given to UMConfigure.init, and its package name.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
