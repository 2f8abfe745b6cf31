/*
 * Implements the store-manager presenter contract with every body empty, so no device request is
 * sent, no key is kept and no HTTP subscription is tracked.
 */
package com.telvotra.app.presenter.store.impl;

import com.telvotra.app.presenter.store.IStoreManagerContract;

import io.reactivex.disposables.Disposable;

public class StoreManagerPresenter implements IStoreManagerContract.Presenter {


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
    public void getCashierDevice() {

    }

    @Override
    public void getPrinterDevice() {

    }
}
