/*
 * Carries only the remark text of a device-invalidation push, with a no-argument constructor plus
 * a getter and setter.
 */
package com.telvotra.httpservice.model.push;

/**
 * 设备被踢下线推送的内容
 */
public class PushDeviceInvalidContext {
    private String remark;

    public PushDeviceInvalidContext() {
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
