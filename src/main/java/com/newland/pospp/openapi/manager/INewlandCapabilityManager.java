package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.CapabilityProviderFilter;

/**
 * Implemented by NewlandCapabilityManager over the bound manager binder.
 */
public interface INewlandCapabilityManager {

    /**
     * 获取符合条件的提供者信息
     *
     * @param filter   提供者过滤器
     * @param callback 回调
     */
    void getCapabilityProviders(CapabilityProviderFilter filter, INewlandCapabilityManagerListener callback);
}
