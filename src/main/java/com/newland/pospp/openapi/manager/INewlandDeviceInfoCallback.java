package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.DeviceInfo;
import com.newland.pospp.openapi.model.NewlandError;

/**
 * 获取设备信息回调
 *
 */
public interface INewlandDeviceInfoCallback {
    /**
     * 获取设备信息成功
     *
     * @param deviceInfo 设备信息
     */
    void onSuccess(DeviceInfo deviceInfo);

    /**
     * 获取设备信息失败
     *
     * @param error 失败原因
     */
    void onError(NewlandError error);
}
