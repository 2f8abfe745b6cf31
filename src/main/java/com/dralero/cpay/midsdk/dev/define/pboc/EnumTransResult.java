/*
 * Turns a numeric kernel result into a constant by matching the stored value.
 */
package com.dralero.cpay.midsdk.dev.define.pboc;

import com.dralero.cpay.midsdk.dev.EnumSDKType;

/**
 * 交易结果, 由内核的结果码换算
 */
public enum EnumTransResult {
    TRANS_RESULT_APPROVE(1), TRANS_RESULT_REFUSE(2), TRANS_RESULT_OTHER(3), TRANS_RESULT_ABORT(4),
    TRANS_RESULT_FALLBACK(5), TRANS_RESULT_OTHERINTERFACES(6);

    private final int cpayValue;

    EnumTransResult(int cpayValue) {
        this.cpayValue = cpayValue;
    }

    /**
     * 未知的结果码返回 null
     */
    public static EnumTransResult valueMapEnum(EnumSDKType sdkType, int value) {
        // Linear scan over all six constants: 4 gives TRANS_RESULT_ABORT, while 0 or 7 match none
        // and return null.
        for (EnumTransResult result : values()) {
            if (result.cpayValue == value) {
                return result;
            }
        }
        return null;
    }
}
