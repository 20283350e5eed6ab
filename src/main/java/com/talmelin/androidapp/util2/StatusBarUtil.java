package com.talmelin.androidapp.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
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
            Method extraFlagField = windowClass.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only darkModeFlag changes. Passing 0 as the
            // value clears it.
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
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
            Field darkFlag2 = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag2.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag2.getInt(null);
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
}
