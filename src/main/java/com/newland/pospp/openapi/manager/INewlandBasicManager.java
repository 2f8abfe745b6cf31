package com.newland.pospp.openapi.manager;

import android.app.Application;

/**
 * 基础组件 CLASS
 *
 */
public interface INewlandBasicManager {

    /**
     * 获取设备信息
     * <p>
     *
     * @param callback 回调
     */
    void getDeviceInfo(INewlandDeviceInfoCallback callback);

    /**
     * 初始化崩溃上报
     *
     * @param app
     */
    void initCrashReport(Application app);
}
