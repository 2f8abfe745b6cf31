package com.framework.common.utils;

import java.util.regex.Pattern;

/**
 * Checks of texts against regular patterns.
 */
public class RegularUtil {

    private static final Pattern INTEGER = Pattern.compile("[-+]?[0-9]+");

    /** True for a whole number, optionally signed; false for null, "" and anything else. */
    public static boolean isInteger(String text) {
        return text != null && INTEGER.matcher(text).matches();
    }
}
