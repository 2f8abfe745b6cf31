/*
 * Contactless card contract like IIcCardDev, plus readCardType, which returns an EnumCardType such
 * as RF_MIFARE1.
 */
package com.dralero.cpay.midsdk.dev.define;

import com.dralero.cpay.midsdk.dev.define.cardreader.EnumCardType;

/**
 * 非接卡
 */
public interface IRfCardDev extends BaseInterface {
    void open();

    void close();

    void halt();

    byte[] reset();

    boolean getStatus();

    byte[] send(byte[] apdu);

    EnumCardType readCardType();
}
