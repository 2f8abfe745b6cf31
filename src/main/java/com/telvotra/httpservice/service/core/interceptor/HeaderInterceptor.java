/*
 * An OkHttp interceptor that asks the application object for the common headers of each request,
 * passing the HTTP method and body length. It copies them onto a rebuilt request before continuing
 * the chain.
 */
package com.telvotra.httpservice.service.core.interceptor;

import com.framework.common.BaseApplication;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 给每个请求加上应用提供的公共请求头（token、设备号、终端类型、版本、时间戳等）。值为空的头不发。
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // A request without a body reports length 0. contentLength can also return -1 when the
        // body's size is unknown, and that value is passed on unchanged.
        long bodyLength = body == null ? 0 : body.contentLength();
        Map<String, String> headers = BaseApplication.getInstance().getRequestHeader(request.method(), bodyLength);
        Request.Builder builder = request.newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    // header() replaces any existing value with the same name instead of adding a
                    // second one, so these headers override ones set earlier; a null map leaves
                    // the request as it was.
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
