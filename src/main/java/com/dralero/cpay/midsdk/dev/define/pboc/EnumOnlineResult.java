/*
 * Each constant carries a response code string returned by getResCode.
 */
package com.dralero.cpay.midsdk.dev.define.pboc;

/**
 * 联机应答码
 */
public enum EnumOnlineResult {
    ONLINE_APPROVED("00"), ONLINE_REFUSED("05"), ONLINE_FAILED("");

    private final String resCode;

    EnumOnlineResult(String resCode) {
        this.resCode = resCode;
    }

    public String getResCode() {
        return resCode;
    }
}
