package com.telvotra.httpservice.android;

import android.content.Context;

import com.mpush.client.ClientConfig;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

/**
 * Starts and stops the MPush channel for the signed-in account.
 */
public final class MPushManager {

    private MPushManager() {
    }

    /**
     * Connects through the given allocation server with this device's SN as device id, then binds
     * the account, so the pushes sent to that account arrive.
     */
    public static void initPush(Context context, String allocServer, String account) {
        ClientConfig config = ClientConfig.build()
                .setAllotServer(allocServer)
                .setDeviceId(SharedPreUtil.getSN());
        MPush.I.checkInit(context).startPush(config);
        MPush.I.bindAccount(account);
    }

    public static void unbindUser() {
        MPush.I.unbindAccount();
    }
}
