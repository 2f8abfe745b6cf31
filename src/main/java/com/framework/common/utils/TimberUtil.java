package com.framework.common.utils;

import timber.log.Timber;

/**
 * Debug logging under a tag; the message is logged as it is, even when it holds '%'.
 */
public class TimberUtil {

    public static void d(String tag, String message) {
        Timber.tag(tag).d("%s", message);
    }
}
