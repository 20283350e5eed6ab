/*
 * Writes debug-level log lines under one fixed tag, and debug and print just forward to log.
 */
package com.talmelin.androidapp.util2;

import android.util.Log;

/**
 * 日志工具类
 *
 * Every line goes to logcat under one tag. log, debug and print write the same way; callers use
 * whichever name they were written with.
 */
public class LogUtil {

    /**
     * Public, so filtering logcat by this tag shows every line written through this class.
     */
    public static final String TAG = "talmelin";

    public static void log(String msg) {
        // Log.d refuses a null message, so null is written as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }
}
