package com.newland.pospp.openapi;

/**
 * 常量表
 *
 */
public interface Constants {
    /**
     * API version.
     */
    String API_VERSION = BuildConfig.HIDE_VERSION;

    /**
     * SDK version
     */
    String SDK_VERSION = BuildConfig.SDK_VERSION;

    /**
     * API 版本号的 KEY
     */
    String EXTRA_KEY_API_VERSION = "API_VERSION";
    /**
     * SDK 版本号的 KEY
     */
    String EXTRA_KEY_SDK_VERSION = "SDK_VERSION";
}
