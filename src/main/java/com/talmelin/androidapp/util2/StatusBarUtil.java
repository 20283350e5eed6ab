package com.talmelin.androidapp.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * Works only through reflection. Returns false on any failure, such as the class being absent
     * on other ROMs.
     */
    public static boolean setMiuiDarkStatusBar(Activity activity, boolean darkMode) {
        boolean success = true;
        Class<? extends Window> windowClass = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            @SuppressLint("PrivateApi")
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object argument is ignored.
            darkModeFlag = field.getInt(layoutParamsClass);
            Method setExtraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only darkModeFlag changes. Passing 0 as the
            // value clears it.
            setExtraFlags.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Toggles a bit in the hidden meizuFlags field of the window attributes. Returns false if
     * either field is missing.
     */
    public static boolean setMeizuDarkStatusBar(Activity activity, boolean dark) {
        boolean success = true;
        try {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(layoutParams);
            if (dark) {
                // Only this bit changes, and the other meizuFlags bits keep their values.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(layoutParams, value);
            // Setting the attributes again makes the window apply the edited field.
            activity.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Height of the status bar in pixels, read from the system dimension status_bar_height; 0 if
     * the system does not define it.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The colour the window's status bar has now (API 21+); black below API 21, where the window
     * has no status bar colour of its own.
     */
    public static int getDefaultColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return activity.getWindow().getStatusBarColor();
        }
        return Color.BLACK;
    }

    /**
     * Light status bar: dark icons and text (MIUI and Flyme through their own flags, API 23+
     * through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR), and the bar painted with color on API 21+.
     */
    public static void setLightMode(Activity activity, int color) {
        setStatusBarMode(activity, true, color);
    }

    /**
     * Dark status bar: light icons and text, the reverse of setLightMode, and the bar painted with
     * color on API 21+.
     */
    public static void setDarkMode(Activity activity, int color) {
        setStatusBarMode(activity, false, color);
    }

    private static void setStatusBarMode(Activity activity, boolean darkIcons, int color) {
        setMiuiDarkStatusBar(activity, darkIcons);
        setMeizuDarkStatusBar(activity, darkIcons);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }
}
