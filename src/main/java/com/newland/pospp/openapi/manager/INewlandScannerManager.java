package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.ScannerContext;

/**
 * 扫码服务，操作对象
 *
 */
public interface INewlandScannerManager {

    /**
     * 调用扫描器
     *
     * @param callback 回调
     */
    void scan(INewlandScanCallback callback);

    /**
     * 调用扫描器
     *
     * @param scannerContext 配置参数
     * @param callback       回调
     */
    void scan(ScannerContext scannerContext, INewlandScanCallback callback);
}
