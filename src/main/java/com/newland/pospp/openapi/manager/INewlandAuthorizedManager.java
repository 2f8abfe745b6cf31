package com.newland.pospp.openapi.manager;

/**
 * 授权服务,操作对象
 *
 */
public interface INewlandAuthorizedManager {

    /**
     * 获取授权码
     * @param callback
     */
    void getAuthorizationCode(INewlandAuthorizedManagerListener callback);
}
