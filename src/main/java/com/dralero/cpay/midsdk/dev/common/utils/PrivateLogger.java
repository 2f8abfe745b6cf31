/*
 * Forwards each call straight to android.util.Log at the matching priority, with no filtering of
 * its own.
 */
package com.dralero.cpay.midsdk.dev.common.utils;

import android.util.Log;

/**
 * SDK 内部日志, 写到 logcat
 */
public class PrivateLogger {
    /**
     * One shared instance, which BaseInterface and DeviceFactory both obtain through
     * getDefaultInstance.
     */
    private static final PrivateLogger DEFAULT = new PrivateLogger();

    public static PrivateLogger getDefaultInstance() {
        return DEFAULT;
    }

    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
