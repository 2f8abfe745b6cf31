/*
 * Base activity that fixes the creation order for subclasses. onCreate is final: it runs the
 * platform setup, then calls onCreateView, onBindView and onBindListener in that order, so views
 * exist before they are looked up and listeners attach to views that are already bound. Back press
 * simply finishes the activity.
 */
package com.ys.serviceapi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public abstract class BaseActivity extends Activity {

    private static final String TAG = "BaseActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "-----------------onCreate------------------");
        super.onCreate(savedInstanceState);
        onCreateView(savedInstanceState);
        onBindView(savedInstanceState);
        onBindListener();
    }

    /**
     * Activity布局加载
     *
     * @param savedInstanceState
     */
    protected abstract void onCreateView(Bundle savedInstanceState);

    /**
     * Activity元素绑定
     *
     * @param savedInstanceState
     */
    protected abstract void onBindView(Bundle savedInstanceState);

    /**
     * 界面监听和事件添加
     */
    protected abstract void onBindListener();

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Unchecked cast to whatever view type the caller assigns to. A wrong type fails with
     * ClassCastException at the assignment, and an unknown id gives null.
     */
    public <T extends View> T bindViewById(int resourceId) {
        return (T) findViewById(resourceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "-----------------onDestroy------------------");
    }
}
