/*
 * Carries the inputs for one PIN entry, with defaults of ECB mode, one input round, cancel by key
 * press on and a timeout of 60; pan, amount and random start as null.
 */
package com.dralero.cpay.midsdk.dev.define.pinpad;

/**
 * 一次输密的参数
 */
public class PinParams {
    private String pan;
    private String amount;
    /**
     * Stored and returned as the same array reference, so a caller that changes the array after
     * setRandom also changes what this object holds.
     */
    private byte[] random;
    private EnumDataEncryMode mode = EnumDataEncryMode.ECB;
    private int inputTimes = 1;
    private boolean cancelByPressKey = true;
    /**
     * Not range-checked, so zero or negative values are kept as given.
     */
    private int timeout = 60;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public byte[] getRandom() {
        return random;
    }

    public void setRandom(byte[] random) {
        this.random = random;
    }

    public EnumDataEncryMode getMode() {
        return mode;
    }

    public void setMode(EnumDataEncryMode mode) {
        this.mode = mode;
    }

    public int getInputTimes() {
        return inputTimes;
    }

    public void setInputTimes(int inputTimes) {
        this.inputTimes = inputTimes;
    }

    public boolean isCancelByPressKey() {
        return cancelByPressKey;
    }

    public void setCancelByPressKey(boolean cancelByPressKey) {
        this.cancelByPressKey = cancelByPressKey;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
