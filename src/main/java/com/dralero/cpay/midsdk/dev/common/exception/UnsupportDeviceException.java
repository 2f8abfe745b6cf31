/*
 * Unchecked error whose message adds the given device name to a fixed prefix;
 * DeviceFactory.getDevice throws it.
 */
package com.dralero.cpay.midsdk.dev.common.exception;

/**
 * 当前 SDK 不提供该设备
 */
public class UnsupportDeviceException extends RuntimeException {
    public UnsupportDeviceException(String deviceName) {
        super("不支持的设备：" + deviceName);
    }
}
