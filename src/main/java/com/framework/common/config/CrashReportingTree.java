package com.framework.common.config;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import timber.log.Timber;

/**
 * The release log tree: verbose and debug lines are dropped, warnings and errors go to the system
 * log, and the exceptions logged with an error go to the crash reporter.
 */
public class CrashReportingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }
        Log.println(priority, tag == null ? "App" : tag, message);
        if (t != null && priority >= Log.ERROR) {
            CrashReport.postCatchedException(t);
        }
    }
}
