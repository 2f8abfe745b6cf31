// Stand-in for Utils of AndroidUtilCode (com.blankj.utilcode.util): Maven Central serves only 1.30.7, built on
// androidx, while this code uses the support library. Keeps the application context the other utils use.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Context context) {
        if (context != null) {
            sApplication = (Application) context.getApplicationContext();
        }
    }

    /** The application given to init(), else the running one. */
    public static Application getApp() {
        if (sApplication == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                sApplication = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Utils.init(context) was not called", e);
            }
        }
        return sApplication;
    }
}
