/*
 * Base for IC card devices that adds a helper for logging warnings under the shared tag.
 */
package com.dralero.cpay.midsdk.dev.define;

public abstract class AbsIcCardDev implements IIcCardDev {
    /**
     * IC卡设备服务调用失败时记录日志
     */
    protected void logRemoteExp(String msg) {
        logger.warn(TAG, msg);
    }
}
