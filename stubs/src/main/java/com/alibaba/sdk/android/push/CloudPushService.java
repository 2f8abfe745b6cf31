package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for the Aliyun cloud push SDK (not on Maven Central): the push channel of this device.
 * The stand-in registers a device id and binds an account in memory; it has no cloud to receive
 * from, so it delivers no messages (the app receives its pushes through MPush).
 */
public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
