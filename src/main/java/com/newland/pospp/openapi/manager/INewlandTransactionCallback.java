package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;

/**
 * 付款回调
 *
 */
public interface INewlandTransactionCallback {

    /**
     * 付款成功
     * <p>
     *
     * @param payment         付款单 {@link Payment}
     */
    void onSuccess(Payment payment);

    /**
     * 付款失败
     * <p>
     *
     * @param error 错误详情
     */
    void onError(NewlandError error);
}
