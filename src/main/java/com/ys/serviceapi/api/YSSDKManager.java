/*
 * Holds the APPID and package name for the device-service SDK login, and starts and ends that
 * service connection through DeviceHelper.
 */
package com.ys.serviceapi.api;

import android.content.Context;

import com.ys.serviceapi.util.AppUtil;

/**
 * 获取包名和APPID
 *
 */
public class YSSDKManager {
    /**
     * Static and read by ISDKManagerListener.login when the service connects. Both fields are null
     * until login runs.
     */
    public static String APPID;
    public static String packageName;

    /**
     * 登录手机设备服务
     * APPID  开发者申请APPID
     */
    public static void login(Context context, String APPID) {
        YSSDKManager.APPID = APPID;
        //init sdk
        DeviceHelper.me().init(context);
        //bind device service
        DeviceHelper.me().bindService();
        init(context);
    }

    /**
     * 登出手机设备服务
     */
    public static void logout(Context context) {
        DeviceHelper.me().unbindService();
    }

    /**
     * 获取应用包名
     */
    private static void init(Context context) {
        packageName = AppUtil.getAppPackageName(context);
    }
}
