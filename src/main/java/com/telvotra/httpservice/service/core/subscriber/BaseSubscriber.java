/*
 * Routes each emitted Response to a CallBack: onNext chooses handlerSuccess or fail by comparing
 * the code with APIConstant.CODE_SUCCESS, while onError and onComplete both end in onFinish, the
 * hook subclasses extend for teardown. A null callBack turns each callback into a no-op.
 */
package com.telvotra.httpservice.service.core.subscriber;

import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.service.config.APIConstant;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 把响应分给回调：code 为 APIConstant.CODE_SUCCESS 时 handlerSuccess，否则 fail(code, message)；
 * 异常时 error。三种情况之后都调 finish。
 */
public class BaseSubscriber<T extends Response<?>> extends DisposableSubscriber<T> {

    protected final CallBack<T> callBack;

    public BaseSubscriber(CallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onNext(T response) {
        if (callBack == null) {
            return;
        }
        // Calling equals on the constant means a null code goes to fail instead of throwing.
        if (response != null && APIConstant.CODE_SUCCESS.equals(response.code)) {
            callBack.handlerSuccess(response);
        } else {
            // A null response still reaches fail, with both code and message passed as null.
            callBack.fail(response == null ? null : response.code, response == null ? null : response.message);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (callBack != null) {
            callBack.error(throwable);
        }
        // Runs after error as well, so subclass teardown also happens on failure.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    protected void onFinish() {
        if (callBack != null) {
            callBack.finish();
        }
    }
}
