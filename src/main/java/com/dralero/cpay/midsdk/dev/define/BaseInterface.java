/*
 * Interface fields are implicitly public static final, so every device type shares one tag and one
 * logger instance.
 */
package com.dralero.cpay.midsdk.dev.define;

import com.dralero.cpay.midsdk.dev.common.utils.PrivateLogger;

/**
 * 所有设备接口的公共部分: 日志和日志标签
 */
public interface BaseInterface {
    String TAG = "CpayMidSDK";
    PrivateLogger logger = PrivateLogger.getDefaultInstance();
}
