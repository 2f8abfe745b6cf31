/*
 * Hosts one fragment, from getFirstFragment, in the container of a fixed layout, with the generic
 * presenter interfaces as its type arguments; the fragment is put in place during initView.
 */
package com.framework.view;

import android.os.Bundle;

import com.framework.R;
import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;

/**
 * An activity that shows one fragment (getFirstFragment) below the toolbar.
 */
public abstract class BaseFragmentActivity extends BaseActivity<IBasePresenter, IBaseView> {

    protected abstract BaseFragment getFirstFragment();

    @Override
    protected int getContentViewID() {
        return R.layout.framework_activity_fragment;
    }

    @Override
    protected int getFragmentContentID() {
        return R.id.framework_fragment_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        BaseFragment fragment = getFirstFragment();
        // A null fragment, or one already added, is left alone; replace drops whatever the
        // container holds, and commitAllowingStateLoss does not throw when the activity's state is
        // already saved.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getFragmentContentID(), fragment)
                    .commitAllowingStateLoss();
        }
    }
}
