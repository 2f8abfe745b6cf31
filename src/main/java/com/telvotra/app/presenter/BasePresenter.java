/*
 * Generic presenter base that joins the framework's Rx presenter to the app's login contract and
 * implements login as a no-op.
 */
package com.telvotra.app.presenter;

import com.framework.presenter.BasePresentRx;
import com.framework.presenter.IBaseView;

/**
 * 基础的 presenter
 */
public class BasePresenter<V extends IBaseView> extends BasePresentRx<V> implements IBasePresenter {

    public BasePresenter() {
        super();
    }

    public BasePresenter(V v) {
        super(v);
    }

    @Override
    public void login() {

    }
}
