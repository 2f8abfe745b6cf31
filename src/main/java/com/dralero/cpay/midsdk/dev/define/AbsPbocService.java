/*
 * Base for the PBOC kernel service that publishes kernel events as in-app local broadcasts and
 * tracks a process-wide busy flag. The context and broadcast manager are static and set by every
 * constructor, so sendBroadcast works only after some subclass instance exists. The running flag
 * is shared by all instances and is set by callers through setPbocRunning.
 */
package com.dralero.cpay.midsdk.dev.define;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dralero.cpay.midsdk.dev.DeviceFactory;

public abstract class AbsPbocService implements IPbocService {
    protected static Context context;
    private static LocalBroadcastManager broadcastManager;

    private static boolean pbocRunning = false;

    protected AbsPbocService() {
        context = DeviceFactory.getContext();
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    protected static void sendBroadcast(String action, Bundle arg) {
        Intent intent = new Intent(action);
        // A null arg sends an intent carrying only the action.
        if (arg != null) {
            intent.putExtras(arg);
        }

        if (context != null) {
            logger.info(TAG, "内核事件：" + action + "，正在发送广播");
            broadcastManager.sendBroadcast(intent);
        } else {
            logger.warn(TAG, "context为空，无法发送广播" + action);
        }
    }

    /**
     * 标记PBOC当前是否正在执行业务<br>
     *
     * @return 返回true表示正在执行PBOC业务，返回false表示内核处于空闲状态.
     */
    public static boolean isPbocRunning() {
        if (!pbocRunning) {
            logger.warn(TAG, "PBOC is not running!");
        }
        return pbocRunning;
    }

    /**
     * 设置PBOC运行开关
     */
    public static void setPbocRunning(boolean pbocRunning) {
        AbsPbocService.pbocRunning = pbocRunning;
    }
}
