package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

/**
 * 授权服务监听器
 *
 */
public interface INewlandAuthorizedManagerListener {

    /**
     * 返回授权码
     * @param authorizationCode
     */
    void onSuccess(String authorizationCode);

    /**
     * 授权失败
     * @param error  具体失败信息
     */
    void onError(NewlandError error);
}
