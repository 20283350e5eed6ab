package com.talmelin.androidapp.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * A typed wrapper over the private SharedPreferences file "share_data". putValue and getValue pick
 * the typed accessor from the runtime type of the value or default. So a key must be read with a
 * default of the type it was written with: putValue(ctx, "n", 5) then getValue(ctx, "n", 0) yields
 * Integer 5, while a "" default would make getString throw ClassCastException. Writes go through
 * EditorCompat, which uses apply when available and commit otherwise.
 */
public class PrefsUtil {

    public static final String PREFS_NAME = "share_data";

    public static void putValue(Context context, String key, Object t) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (t instanceof String) {
            editor.putString(key, (String) t);
        } else if (t instanceof Integer) {
            editor.putInt(key, (Integer) t);
        } else if (t instanceof Boolean) {
            editor.putBoolean(key, (Boolean) t);
        } else if (t instanceof Float) {
            editor.putFloat(key, (Float) t);
        } else if (t instanceof Long) {
            editor.putLong(key, (Long) t);
        } else {
            // Other types are stored as their toString text; a null value throws
            // NullPointerException here.
            editor.putString(key, t.toString());
        }

        EditorCompat.applyEditor(editor);
    }

    public static Object getValue(Context context, String key, Object t) {

        Object obj = null;
        SharedPreferences sharePrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (t instanceof String) {
            obj = sharePrefs.getString(key, (String) t);
            // Every string read is logged, including stored JSON such as "user_info".
            LogUtil.log((String) obj);
        } else if (t instanceof Integer) {
            obj = sharePrefs.getInt(key, (Integer) t);
        } else if (t instanceof Boolean) {
            obj = sharePrefs.getBoolean(key, (Boolean) t);
        } else if (t instanceof Float) {
            obj = sharePrefs.getFloat(key, (Float) t);
        } else if (t instanceof Long) {
            obj = sharePrefs.getLong(key, (Long) t);
        }
        // Null when the default is null or of an unhandled type.
        return obj;

    }

    public static void removeValue(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }

    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Removes every key in this file, including "user_info" and "copy".
        editor.clear();
        EditorCompat.applyEditor(editor);
    }

    public static boolean containsKey(Context context, String key) {
        SharedPreferences sharePreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharePreferences.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The returned map must not be modified.
        return sharePreferences.getAll();
    }

    private static class EditorCompat {
        private static final Method applyMethod;

        static {
            // Resolved once when the class loads and reused for every write.
            applyMethod = findApplyMethod();
        }

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                // A missing apply leaves the method null, so every write uses commit.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        // Uses apply() when available, otherwise falls back to commit()
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // If the reflective call throws, control falls through to commit below.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            }
            // commit writes synchronously and reports success, which is logged.
            if (editor.commit()) {
                LogUtil.log("保存成功");
            }
        }
    }

}
