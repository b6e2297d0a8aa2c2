/*
 * Thin wrappers over one private SharedPreferences file. Each put writes a single key with
 * apply(), so the new value is visible to the next get at once while the disk write happens
 * asynchronously. Each get returns the given default when the key is missing; reading a key stored
 * as another type throws ClassCastException.
 */
package com.lanledex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's SharedPreferences file.
 */
public class SPUtil {
    /**
     * Public, so other code can open the same file by this name.
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putLongValue(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static String getValue(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static long getLongValue(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }
}
