package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;

/**
 * 所有管理者的回调
 *
 */
public interface INewlandManagerCallback<T> {

    /**
     * 获取管理器成功,参照 {@link INewlandTransactionManager} 支付服务
     * @param manager 各个服务的管理器
     * @param provider 具体的服务
     */
    void onSuccess(T manager, CapabilityProvider provider);

    /**
     * 错误信息回调
     *
     * @param error
     */
    void onError(NewlandError error);

    /**
     * 读卡器服务管理者的回调
     *
     */
    interface INewlandCardReaderCallback extends INewlandManagerCallback<INewlandCardReaderManger>
    {

    }

    /**
     * 支付服务管理者的回调
     *
     */
    interface INewlandTransactionCallback extends INewlandManagerCallback<INewlandTransactionManager>{

    }

    /**
     * 扫码服务管理者的回调
     *
     */
    interface INewlandScannerCallback extends INewlandManagerCallback<INewlandScannerManager>{

    }

    /**
     * 授权服务管理者的回调
     *
     */
    interface INewlandAuthorizedCallback extends INewlandManagerCallback<INewlandAuthorizedManager>{

    }

    /**
     * 基础服务管理者的回调
     *
     */
    interface INewlandBasicCallback extends INewlandManagerCallback<INewlandBasicManager> {

    }

    /**
     * 打印机服务管理者的回调
     *
     */
    interface INewlandPrinterCallback extends INewlandManagerCallback<INewlandPrinterManager> {

    }
}
