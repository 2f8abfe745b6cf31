/*
 * Selects one of three PSAM slots; by declaration order, PSAM1 has ordinal 0.
 */
package com.dralero.cpay.midsdk.dev.define.psam;

public enum EnumPsamIndex {
    PSAM1, PSAM2, PSAM3
}
