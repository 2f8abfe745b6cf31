/*
 * Holds the settings a PIN pad needs before use, as plain mutable fields with defaults. The pad
 * type defaults to internal, the key indexes to 0, 0, 1, 2 and 3, the PIN length to 4 to 12, and
 * baudRate to 60.
 */
package com.dralero.cpay.midsdk.dev.define.pinpad;

/**
 * 密码键盘参数: 类型、各密钥索引、密码长度范围和打开超时
 */
public class PinPadConfig {
    private EnumPinPadType type = EnumPinPadType.PIN_PAD_TYPE_INTERNEL;
    /**
     * tmkIndex and tekIndex share index 0 by default, while the other three keys default to 1, 2
     * and 3.
     */
    private int tmkIndex = 0;
    private int tekIndex = 0;
    private int pikIndex = 1;
    private int makIndex = 2;
    private int tdkIndex = 3;
    /**
     * Setters store values unchecked, so nothing here keeps minLen at or below maxLen or keeps the
     * indexes non-negative.
     */
    private int minLen = 4;
    private int maxLen = 12;
    /**
     * Defaults to 60 and, unlike the other fields, is left out of toString.
     */
    private int baudRate = 60;

    public EnumPinPadType getType() {
        return type;
    }

    public void setType(EnumPinPadType type) {
        this.type = type;
    }

    public int getTmkIndex() {
        return tmkIndex;
    }

    public void setTmkIndex(int tmkIndex) {
        this.tmkIndex = tmkIndex;
    }

    public int getTekIndex() {
        return tekIndex;
    }

    public void setTekIndex(int tekIndex) {
        this.tekIndex = tekIndex;
    }

    public int getPikIndex() {
        return pikIndex;
    }

    public void setPikIndex(int pikIndex) {
        this.pikIndex = pikIndex;
    }

    public int getMakIndex() {
        return makIndex;
    }

    public void setMakIndex(int makIndex) {
        this.makIndex = makIndex;
    }

    public int getTdkIndex() {
        return tdkIndex;
    }

    public void setTdkIndex(int tdkIndex) {
        this.tdkIndex = tdkIndex;
    }

    public int getMinLen() {
        return minLen;
    }

    public void setMinLen(int minLen) {
        this.minLen = minLen;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    @Override
    public String toString() {
        // Prints the length range as min-max, so the defaults give len=4-12.
        return "PinPadConfig{type=" + type + ", tmk=" + tmkIndex + ", tek=" + tekIndex + ", pik=" + pikIndex
                + ", mak=" + makIndex + ", tdk=" + tdkIndex + ", len=" + minLen + "-" + maxLen + '}';
    }
}
