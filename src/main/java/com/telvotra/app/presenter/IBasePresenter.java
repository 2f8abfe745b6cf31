/*
 * Extends the framework presenter contract with one login operation.
 */
package com.telvotra.app.presenter;

public interface IBasePresenter extends com.framework.presenter.IBasePresenter {

    /**
     * 登录
     */
    void login();

}
