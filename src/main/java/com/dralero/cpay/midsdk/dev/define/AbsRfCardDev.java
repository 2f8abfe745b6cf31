/*
 * Base for contactless card devices, with a helper that logs failed calls as warnings under the
 * shared tag.
 */
package com.dralero.cpay.midsdk.dev.define;

public abstract class AbsRfCardDev implements IRfCardDev {
    /**
     * 非接卡设备服务调用失败时记录日志
     */
    protected void logRemoteExp(String msg) {
        logger.warn(TAG, msg);
    }
}
