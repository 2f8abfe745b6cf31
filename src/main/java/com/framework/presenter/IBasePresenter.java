package com.framework.presenter;

import io.reactivex.disposables.Disposable;

/**
 * Presenter contract of the framework: a presenter files its running requests under a key, and the
 * screen that owns it releases them all through removeHttpListener when it goes away.
 */
public interface IBasePresenter {

    void setKey(String key);

    String getKey();

    void addHttpListener(Disposable disposable);

    void removeHttpListener();
}
