/*
 * Gives each transaction type a small integer, narrowed to a byte by getCpay_Value.
 */
package com.dralero.cpay.midsdk.dev.define.pboc;

/**
 * 交易类型及其内核取值
 */
public enum EnumTransType {
    TRANS_TYPE_CONSUME(1), TRANS_TYPE_BALANCE(2), TRANS_TYPE_PRE_AUTH(3), TRANS_TYPE_EC_LOAD(4), TRANS_TYPE_READ_LOG(5);

    private final int cpay_Value;

    EnumTransType(int cpayValue) {
        this.cpay_Value = cpayValue;
    }

    /**
     * The values 1 to 5 fit in a byte, so the cast loses nothing.
     */
    public byte getCpay_Value() {
        return (byte) cpay_Value;
    }
}
