// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which is not served here: the push
// service is not rebuilt, so nothing is received; the alias given to setAlias is kept on the
// device (shared preferences "jpush", key "alias").
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPushInterface", "init: push service not available");
        }
    }

    /**
     * The alias is only saved locally, while JPush registers it with its push server.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
