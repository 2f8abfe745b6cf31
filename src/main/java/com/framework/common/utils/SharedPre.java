/*
 * Every getter and setter reopens the same private preferences through the application instance,
 * so values written anywhere in the app are read back anywhere else.
 */
package com.framework.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.framework.common.BaseApplication;

/**
 * The app's settings file (shared preferences "app_config").
 */
public class SharedPre {

    private static final String FILE_NAME = "app_config";

    /**
     * The application instance must exist before any call; Android caches the preferences object
     * per file name, so reopening it on each call costs little.
     */
    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        // defValue comes back when the key is missing; a key stored as another type makes the
        // getter throw ClassCastException.
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once, so a read right after sees them, and saves
        // to disk in the background without reporting failure.
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
