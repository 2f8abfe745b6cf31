package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

/**
 * 扫码回调
 *
 */
public interface INewlandScanCallback {
    /**
     * 扫码成功
     *
     * @param code 扫码解码数据
     */
    void onSuccess(String code);

    /**
     * 扫码失败
     *
     * @param error 错误详情
     */
    void onError(NewlandError error);

}
