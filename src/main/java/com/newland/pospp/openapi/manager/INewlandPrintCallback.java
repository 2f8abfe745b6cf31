package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

/**
 * 打印回调
 *
 */
public interface INewlandPrintCallback {

    /**
     * 打印成功
     */
    void onSuccess();

    /**
     * 打印失败
     *
     * @param error 错误详情
     */
    void onError(NewlandError error);
}
