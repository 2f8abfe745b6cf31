package com.framework.common.utils;

/**
 * JSON text to and from objects, through the shared Gson.
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return GsonUtil.gson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonUtil.gson().fromJson(json, type);
    }
}
