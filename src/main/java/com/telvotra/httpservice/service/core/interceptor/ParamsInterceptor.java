/*
 * Rebuilds each request that has a body so that its Content-Type header matches what the body
 * reports, using the JSON constant when the body reports no type; bodiless requests pass through
 * untouched.
 */
package com.telvotra.httpservice.service.core.interceptor;

import com.telvotra.httpservice.service.config.APIKey;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 带请求体的请求写明 Content-Type：请求体自己的类型，没有时按 JSON（UTF-8）。
 */
public class ParamsInterceptor implements Interceptor {

    private static final String JSON = "application/json;charset=UTF-8";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body == null) {
            return chain.proceed(request);
        }
        MediaType contentType = body.contentType();
        // header() overwrites any Content-Type set earlier. A form body keeps
        // application/x-www-form-urlencoded, while a body with a null type is sent as
        // application/json;charset=UTF-8.
        return chain.proceed(request.newBuilder()
                .header(APIKey.HEAD_CONTENT_TYPE, contentType == null ? JSON : contentType.toString())
                .build());
    }
}
