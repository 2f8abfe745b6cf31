/*
 * PSAM contract: open the slot chosen by EnumPsamIndex, reset it, exchange APDUs, set the ETU byte
 * and close.
 */
package com.dralero.cpay.midsdk.dev.define;

import com.dralero.cpay.midsdk.dev.define.psam.EnumPsamIndex;

/**
 * PSAM 卡
 */
public interface IPsamCardDev extends BaseInterface {
    boolean open(EnumPsamIndex index);

    byte[] sendAPDU(byte[] apdu);

    byte[] reset();

    boolean setETU(byte value);

    boolean close();
}
