package com.alibaba.sdk.android.push;

/**
 * Stand-in for the Aliyun cloud push SDK (not on Maven Central): the result callback of its
 * register, bind and unbind calls.
 */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
