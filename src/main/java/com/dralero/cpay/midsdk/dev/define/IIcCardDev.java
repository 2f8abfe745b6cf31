/*
 * Contact card contract that parallels IRfCardDev: open, reset for a byte response, exchange raw
 * bytes, halt and close.
 */
package com.dralero.cpay.midsdk.dev.define;

/**
 * 接触式 IC 卡
 */
public interface IIcCardDev extends BaseInterface {
    void open();

    void close();

    void halt();

    byte[] reset();

    boolean getStatus();

    byte[] send(byte[] data);
}
