/*
 * Lets subclasses implement only handlerSuccess. fail and error both funnel into handleBreak, with
 * the unused arguments set to null, and handleBreak chooses one toast message.
 */
package com.telvotra.httpservice.service.core;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.framework.common.BaseApplication;

import java.io.IOException;

import timber.log.Timber;

/**
 * 只需处理成功结果的回调。失败与异常都交给 handleBreak，默认把原因提示给用户；finish 默认什么也不做。
 */
public abstract class CallbackSuccess<T> implements CallBack<T> {

    @Override
    public void fail(String code, String message) {
        handleBreak(code, message, null);
    }

    @Override
    public void error(Throwable throwable) {
        handleBreak(null, null, throwable);
    }

    @CallSuper
    @Override
    public void handleBreak(String code, String message, Throwable throwable) {
        // A throwable takes precedence over code and message. Without one, a non-empty message is
        // shown as is; otherwise the code is shown, so code "500" with no message yields
        // "请求失败(500)".
        if (throwable != null) {
            Timber.e(throwable, "请求异常");
            BaseApplication.showShortToast(throwable instanceof IOException ? "网络连接失败，请检查网络" : "请求出错，请稍后重试");
        } else if (!TextUtils.isEmpty(message)) {
            BaseApplication.showShortToast(message);
        } else {
            BaseApplication.showShortToast("请求失败(" + code + ")");
        }
    }

    @Override
    public void finish() {
    }
}
