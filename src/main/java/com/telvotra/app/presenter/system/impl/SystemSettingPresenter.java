/*
 * Implements the system-setting presenter contract with every body empty, so getSystemData sends
 * nothing and the view never gets loading, success or failure calls.
 */
package com.telvotra.app.presenter.system.impl;

import com.telvotra.app.presenter.system.SystemSettingContract;

import io.reactivex.disposables.Disposable;

public class SystemSettingPresenter implements SystemSettingContract.Presenter {

    @Override
    public void setKey(String key) {

    }

    @Override
    public String getKey() {
        // No key is stored, so callers always get null back.
        return null;
    }

    @Override
    public void addHttpListener(Disposable disposable) {

    }

    @Override
    public void removeHttpListener() {

    }

    @Override
    public void getSystemData() {

    }
}
