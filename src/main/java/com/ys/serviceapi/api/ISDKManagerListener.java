/*
 * Runs the device-service SDK init when DeviceHelper connects, passing the stored APPID and
 * package name. A null manager or a remote failure is only printed.
 */
package com.ys.serviceapi.api;

import com.ysepay.pos.deviceservice.aidl.ISDKManager;

public class ISDKManagerListener {

    private static ISDKManager isdkManager;

    /**
     * 获取设备服务的SDK管理对象
     */
    private static void init() {
        isdkManager = DeviceHelper.me().getSDKManager();

    }

    public static void login() {
        try {
            init();
            isdkManager.init(YSSDKManager.APPID, YSSDKManager.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
