/*
 * Names each supported remote SDK service, pairing the package name that hosts it with the Action
 * used to start its Service. The pair is fixed per constant by the constructor and read back
 * through the two getters, and the enum stores nothing else.
 */
package com.dralero.cpay.midsdk.dev;

/**
 * 对外提供的SDK类型
 *
 */
public enum EnumSDKType {

    LKL_SDK("com.dralero.lklposp", "lkl_cloudpos_device_service"),

    CPAY_SDK("com.dralero.smartposservice", "com.dralero.smartpos.service.MANAGER_SERVICE"),

    ZJRC_SDK("com.zjrc.smartposservice", "com.zjrc.smartpos.service.MANAGER_SERVICE");

    /**
     * 包名以及启动Service的Action
     */
    private String packageName, serviceAction;

    /**
     * 构造方法
     *
     * @param packageName   包名
     * @param serviceAction 启动Service的Action
     */
    EnumSDKType(String packageName, String serviceAction) {
        this.packageName = packageName;
        this.serviceAction = serviceAction;
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 获取Service的Action
     *
     * @return Action
     */
    public String getServiceAction() {
        return serviceAction;
    }
}
