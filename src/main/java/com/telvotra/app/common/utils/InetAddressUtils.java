/*
 * Validates dotted-decimal IPv4 text with one regular expression.
 */
package com.telvotra.app.common.utils;

import android.text.TextUtils;

public final class InetAddressUtils {

    /**
     * The alternatives cover 250–255, 200–249, 100–199 and 0–99, so "256" and "01" both fail.
     */
    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

    private InetAddressUtils() {
    }

    /**
     * Dotted-decimal IPv4: four numbers from 0 to 255 without leading zeros.
     */
    public static boolean isIPv4Address(String address) {
        return !TextUtils.isEmpty(address)
                && address.matches(OCTET + "\\." + OCTET + "\\." + OCTET + "\\." + OCTET);
    }
}
