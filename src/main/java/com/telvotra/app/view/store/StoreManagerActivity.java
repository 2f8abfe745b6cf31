/*
 * Store management screen that gives BaseActivity its layout id and a StoreManagerPresenter
 * through the override hooks; the base class decides when these hooks are called.
 */
package com.telvotra.app.view.store;

import android.support.annotation.NonNull;

import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.store.IStoreManagerContract;
import com.telvotra.app.presenter.store.impl.StoreManagerPresenter;

public class StoreManagerActivity extends BaseActivity<IStoreManagerContract.Presenter,IStoreManagerContract.View> {


    @Override
    @NonNull
    protected StoreManagerPresenter setPresent() {
        // A new presenter instance is returned each time the base class asks for one.
        return new StoreManagerPresenter();
    }

    @Override
    @NonNull
    protected IStoreManagerContract.View setViewPresent() {
        return null;
    }


    @Override
    protected int getContentViewID() {
        return R.layout.activity_store_manager;
    }


}
