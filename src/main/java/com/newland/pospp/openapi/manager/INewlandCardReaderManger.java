package com.newland.pospp.openapi.manager;

/**
 * 读卡器服务，操作对象
 *
 */
public interface INewlandCardReaderManger {
    /**
     * 读取磁条卡卡号
     *
     * @param callback 回调
     */
    void getMSRCardNumber(INewlandMSRCardNumberCallback callback);
}
