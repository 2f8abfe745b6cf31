/*
 * Maps each add, remove or clear request to the integer code that getCpay_optFlag returns.
 */
package com.dralero.cpay.midsdk.dev.define.pboc;

/**
 * AID/公钥参数操作: 添加、删除或清空; cpay_optFlag 为内核的操作码
 */
public enum EnumAidCapkOperation {
    ADD(1), REMOVE(2), CLEAR(3);

    private final int cpay_optFlag;

    EnumAidCapkOperation(int cpayOptFlag) {
        this.cpay_optFlag = cpayOptFlag;
    }

    public int getCpay_optFlag() {
        return cpay_optFlag;
    }
}
