package com.newland.pospp.openapi;

/**
 * API 版本号
 */
public interface APIVersion {
    /**
     * API version.
     */
    String API_VERSION = "0.9.14";
}
