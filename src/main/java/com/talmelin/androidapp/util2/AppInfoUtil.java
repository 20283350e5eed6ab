/*
 * Reads details of the app's own package: a string meta-data entry from the manifest, the version
 * name and the version code. Every method catches lookup failures and returns a fallback instead:
 * null for the strings, 0 for the code.
 */
package com.talmelin.androidapp.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInfoUtil {

    public static String getMetaData(Context context, String key) {
        // A null or empty key returns null without querying the package manager.
        if (TextUtils.isEmpty(key))
            return null;
        String metaValue = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (null != appInfo && null != appInfo.metaData) {
                    // Bundle.getString gives null when the key is missing or holds a non-string
                    // value.
                    metaValue = appInfo.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package-not-found case logs a stack trace and falls through to return null.
            e.printStackTrace();
        }
        return metaValue;
    }

    public static String getVersionName(Context context) {
        String packageName = null;
        try {
            packageName = context.getPackageName();
            // Any exception is swallowed silently and null is returned.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            String packageName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
        }
        // 0 when the lookup failed.
        return versionCode;
    }

}
