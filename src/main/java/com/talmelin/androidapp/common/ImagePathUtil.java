/*
 * Returns path strings only and touches no file: a clock-based name for one-off share pictures, or
 * a fixed name for the poster. Both sit under getExternalCacheDir, so they last only as long as
 * that cache.
 */
package com.talmelin.androidapp.common;

import android.content.Context;

import java.io.File;

/**
 * Paths of the share pictures the app draws, all in the external cache directory (the directory
 * that the share screens create before writing and that "清除缓存" empties).
 */
public class ImagePathUtil {

    /**
     * A new path for each call, named by the current time, so a picture made for one share is not
     * overwritten by the next one.
     */
    public static String newImagePath(Context context) {
        // Example: when currentTimeMillis returns 123456789, the path is the cache directory plus
        // 123456789.png.
        return new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".png").getPath();
    }

    /**
     * One fixed path: each poster written there replaces the previous one.
     */
    public static String posterPath(Context context) {
        return new File(context.getExternalCacheDir(), "share_poster.png").getPath();
    }
}
