/*
 * Answers two yes/no questions: whether a package is installed, through the PackageManager, and
 * whether the user is logged in, through the is_login preference, which defaults to false.
 */
package com.talmelin.androidapp.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

public class AppUtils {

    /**
     * 检测app是否已经安装
     *
     * @param context
     *            程序上下文
     * @param packagename
     *            包名
     * @return 如果为true就是存在，为false就是不存在
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        // Null or empty names answer false without querying the PackageManager.
        if (packagename == null || "".equals( packagename)) {
            return false;
        }else {
            try {

                // Throws NameNotFoundException when no package matches; GET_UNINSTALLED_PACKAGES
                // also matches packages removed with their data kept.
                context.getPackageManager().getApplicationInfo( packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // 抛出找不到的异常，说明没有安装
                LogUtil.log("返回false" );
                LogUtil.log(e.getMessage());
                return false;
            }
        }
    }

    //是否已经登陆
    public static boolean isLoggedIn(Context context){
        return (Boolean) PrefsUtil.getValue(context, "is_login", false );
    }

}
