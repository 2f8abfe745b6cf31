package com.framework.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson instance the app shares (thread-safe).
 */
public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().create();

    public static Gson gson() {
        return GSON;
    }
}
