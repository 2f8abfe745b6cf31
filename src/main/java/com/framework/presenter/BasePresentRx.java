/*
 * Base presenter holding a view reference and a key. addHttpListener registers disposables with
 * RetrofitManager under that key, and removeHttpListener passes the same key back.
 */
package com.framework.presenter;

import android.text.TextUtils;

import com.framework.common.http.RetrofitManager;
import com.framework.view.BaseActivity;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class BasePresentRx<V extends IBaseView> implements IBasePresenter {

    protected V mViewInterface;

    private String key;


    public BasePresentRx() {
    }

    public BasePresentRx(V view) {
        mViewInterface = view;
        // Activities are keyed by their local class name, and other views by this presenter's
        // simple class name.
        if (view instanceof BaseActivity){
            key = ((BaseActivity) view).getLocalClassName();
        } else {
            key = getClass().getSimpleName();
        }
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }


    @Override
    public String getKey() {
        // This falls back to the class name when no key was set, for example after the no-argument
        // constructor.
        return  TextUtils.isEmpty(key) ? getClass().getSimpleName() : key;
    }

    public V getView(){
        return mViewInterface;
    }


    @Override
    public void addHttpListener(Disposable disposable) {
        Timber.d("新增Http监听页面:%s", getKey());
        RetrofitManager.add(getKey(), disposable);
    }

    @Override
    public void removeHttpListener() {
        Timber.d("移除Http监听页面:%s",getKey());
        RetrofitManager.remove(getKey());
    }
}
