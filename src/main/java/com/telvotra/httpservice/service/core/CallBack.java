package com.telvotra.httpservice.service.core;

/**
 * 请求结果回调，均在主线程调用。成功（code 为 "1"）走 handlerSuccess，业务失败走 fail，
 * 网络或解析异常走 error；请求结束（成功、失败、异常）后都调 finish。
 */
public interface CallBack<T> {

    void handlerSuccess(T data);

    void fail(String code, String message);

    void error(Throwable throwable);

    /**
     * 失败与异常的统一处理；code 与 message 来自失败的响应，throwable 来自异常
     */
    void handleBreak(String code, String message, Throwable throwable);

    void finish();
}
