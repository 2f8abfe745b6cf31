/*
 * Card kinds reported in CardInfo, from magnetic and contact cards to specific contactless
 * standards.
 */
package com.dralero.cpay.midsdk.dev.define.cardreader;

public enum EnumCardType {
    MAG_CARD, IC_CARD, RF_CARD, RF_ISO14443_A, RF_ISO14443_B, RF_MIFARE1, RF_ICODE1, RF_ISO15693
}
