/*
 * Names the two hardware driver kinds, K21 and M3.
 */
package com.dralero.cpay.midsdk.dev.define.system;

public enum EnumHardDriverType {
    K21, M3
}
