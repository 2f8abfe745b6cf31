package com.mpush.api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the MPush device client (its device SDK is not on Maven Central;
 * com.github.mpusher:mpush-client there is the server-side pusher): shared constants.
 */
public interface Constants {
    Charset UTF_8 = StandardCharsets.UTF_8;
}
