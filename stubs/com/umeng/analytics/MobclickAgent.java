// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), which is not served here:
// the analytics service is not rebuilt; events and page visits are only written to the log
// while debug mode is on.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (debugMode) {
            Log.d(TAG, "event " + eventId + " " + label);
        }
    }

    public static void onResume(Context context) {
        if (debugMode) {
            Log.d(TAG, "resume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (debugMode) {
            Log.d(TAG, "pause " + context.getClass().getSimpleName());
        }
    }
}
