/*
 * Creates one shared service on the first init call; register gives it a random 32-character hex
 * device id that later calls keep, bindAccount fails until register has run, and unbindAccount
 * fails while no account is bound.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Stand-in for the Aliyun cloud push SDK (not on Maven Central). init must come before
 * getCloudPushService, as with the SDK; the service keeps its device id and bound account in
 * memory and answers each call at once.
 */
public final class PushServiceFactory {

    private static volatile LocalPushService service;

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        if (service == null) {
            synchronized (PushServiceFactory.class) {
                if (service == null) {
                    service = new LocalPushService();
                }
            }
        }
    }

    public static CloudPushService getCloudPushService() {
        if (service == null) {
            throw new IllegalStateException("PushServiceFactory.init was not called");
        }
        return service;
    }

    private static final class LocalPushService implements CloudPushService {
        private String deviceId;
        private String account;

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            callback.onSuccess("success");
        }

        @Override
        public synchronized String getDeviceId() {
            return deviceId;
        }

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            if (deviceId == null) {
                callback.onFailed("NOT_REGISTERED", "device is not registered");
                return;
            }
            this.account = account;
            callback.onSuccess(account);
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            if (account == null) {
                callback.onFailed("NOT_BOUND", "no account is bound");
                return;
            }
            account = null;
            callback.onSuccess("success");
        }
    }
}
