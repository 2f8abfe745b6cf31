package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;

import java.util.List;

/**
 * 设备能力管理器监听器
 *
 */
public interface INewlandCapabilityManagerListener {
    /**
     * 获取服务提供者成功
     *
     * @param providers 服务提供者列表
     */
    void onSuccess(List<CapabilityProvider> providers);

    /**
     * 加载服务提供者失败
     *
     * @param error 错误描述
     */
    void onError(NewlandError error);
}
