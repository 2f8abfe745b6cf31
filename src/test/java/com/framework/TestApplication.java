/*
 * Supplies the framework's BaseApplication with fixed settings for tests: a 720 by 1280 design
 * size, no request headers, debug on, and a base URL and interceptor list kept in public static
 * fields. A test sets those fields before making requests and clears them afterwards.
 */
package com.framework;

import com.framework.common.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

/**
 * A BaseApplication for the framework's tests: base URL and interceptors are set by the test.
 */
public class TestApplication extends BaseApplication {

    /**
     * Static and mutable, so a value set by one test stays for the next unless it is reset.
     */
    public static String baseUrl = "http://127.0.0.1:1/";
    public static final List<Interceptor> interceptors = new ArrayList<>();

    @Override
    public int getDesignWidth() {
        return 720;
    }

    @Override
    public int getDesignHeight() {
        return 1280;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public HashMap<String, String> getRequestHeader(String requestMethod, long bodyLength) {
        return new HashMap<>();
    }

    @Override
    public List<Interceptor> getInterceptor() {
        // Returns the shared list itself, so interceptors added to it by a test are the ones
        // returned.
        return interceptors;
    }

    @Override
    public boolean isDebug() {
        return true;
    }
}
