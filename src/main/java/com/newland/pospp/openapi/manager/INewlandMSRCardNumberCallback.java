package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

/**
 * 读取 MSR 卡号回调
 *
 */
public interface INewlandMSRCardNumberCallback {
    /**
     * 读取成功
     *
     * @param cardNumber 卡号
     */
    void onSuccess(String cardNumber);

    /**
     * 读取失败
     *
     * @param error 具体失败原因
     */
    void onError(NewlandError error);
}
