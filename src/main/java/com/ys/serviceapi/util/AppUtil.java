/*
 * One static helper that returns the package name of the given Context.
 */
package com.ys.serviceapi.util;

import android.content.Context;

public class AppUtil {
    /**
     * 当前应用的包名, 登录设备服务时上报
     */
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
