/*
 * Inspects each response once the server replies. It stores any token header, rewrites HTTP errors
 * into a 200 response whose JSON body carries the status as the business code, and for the
 * token-expired code posts a toast and a jump to login to the main thread. The body is read only
 * through peekBody, so the response returned to callers still has its body unread.
 */
package com.telvotra.httpservice.service.core.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.framework.common.BaseApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.service.config.APIConstant;
import com.telvotra.httpservice.service.config.APIKey;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * 处理服务器的响应：
 * <ul>
 * <li>响应头带 lz-token（登录成功时）就存下，之后的请求头都带它；</li>
 * <li>HTTP 出错（非 2xx）时换成 {"code":"HTTP 状态码","message":"服务器异常(状态码)"} 的业务失败，回调走 fail；</li>
 * <li>code 为 token 过期时提示用户并回到登录页（清掉登录信息）。</li>
 * </ul>
 */
public class ResponseInterceptor implements Interceptor {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    /**
     * Caps the peek at 1 MiB (1024 * 1024 bytes). A longer body is cut off, its JSON fails to
     * parse, and the code check then yields null.
     */
    private static final long MAX_PEEK = 1024 * 1024;

    /**
     * Interceptors may run off the main thread, so UI work is posted to this handler bound to the
     * main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        String token = response.header(APIKey.LZ_TOKEN);
        // The token is saved whenever the header is non-empty, before the status check, so a
        // failed response that carries the header still updates it.
        if (!TextUtils.isEmpty(token)) {
            SharedPreUtil.saveToken(token);
        }

        if (!response.isSuccessful()) {
            Timber.e("请求失败 %s %d", chain.request().url(), response.code());
            JsonObject error = new JsonObject();
            error.addProperty("code", String.valueOf(response.code()));
            error.addProperty("message", "服务器异常(" + response.code() + ")");
            response.close();
            // Forcing code 200 routes the failure through business-code handling instead of the
            // HTTP-error path. A 404 reaches callers as code "404" with message "服务器异常(404)".
            return response.newBuilder()
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(JSON, error.toString()))
                    .build();
        }

        // This compares the body's code, not the HTTP status; an HTTP 401 was already rewritten
        // and returned above. The original response is still returned, so callers also receive the
        // expired code.
        if (APIConstant.CODE_TOKEN_EXPIRED.equals(codeOf(response))) {
            final String message = messageOf(response);
            // The toast and navigation run later on the main thread while the response returns at
            // once, so the caller's callback may run before or after the jump to login.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    BaseApplication.showLongToast(TextUtils.isEmpty(message) ? "登录已过期，请重新登录" : message);
                    CommonIntent.gotoLogin();
                }
            });
        }
        return response;
    }

    private static String codeOf(Response response) {
        JsonObject json = peekJson(response);
        JsonElement code = json == null ? null : json.get("code");
        // Returns null when the body is not a JSON object, lacks code, or has code set to JSON
        // null; a numeric 401 comes back as "401" through getAsString.
        return code == null || code.isJsonNull() ? null : code.getAsString();
    }

    private static String messageOf(Response response) {
        JsonObject json = peekJson(response);
        JsonElement message = json == null ? null : json.get("message");
        return message == null || message.isJsonNull() ? null : message.getAsString();
    }

    private static JsonObject peekJson(Response response) {
        try {
            // peekBody copies up to MAX_PEEK bytes without consuming the real body; any parse
            // failure, including non-JSON text, is caught and reported as null.
            JsonElement element = new JsonParser().parse(response.peekBody(MAX_PEEK).string());
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
