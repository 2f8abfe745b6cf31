package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (not on Maven Central): told when an engine is ready.
 */
public interface InitListener {
    void onInit(int code);
}
