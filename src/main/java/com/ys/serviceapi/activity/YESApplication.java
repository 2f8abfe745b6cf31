/*
 * Application entry point that logs in to the device service when the process starts and logs out
 * in onTerminate.
 */
package com.ys.serviceapi.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import com.ys.serviceapi.api.YSSDKManager;

/**
 * 注册机具服务
 */
public class YESApplication extends Application {

    private static final String TAG = "ABCApplication";

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate() {
        Log.d(TAG, "-------------------onCreate-------------------");
        // 登录手机设备服务
        // APPID
        String APPID = "appid";
        // Stores the APPID, binds the device service through DeviceHelper and records this app's
        // package name for the later SDK init.
        YSSDKManager.login(getApplicationContext(), APPID);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onTerminate() {
        Log.d(TAG, "-------------------onTerminate-------------------");
        // 登出手机设备服务
        YSSDKManager.logout(getApplicationContext());
    }
}
