/*
 * Hosts a single HDOrderMealFragment for one desk and, optionally, one order, both read from the
 * launching intent's parcelable extras. The fragment is created once on first request and reused
 * for later data loading and cleanup. The activity registers on the default EventBus in initView
 * and closes itself on the main thread when a RefreshDesksEvent arrives. On destroy it resets the
 * fragment's data and unregisters from the bus.
 */
package com.dravivan.hdpos.view.desk.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.framework.presenter.BasePresentRx;
import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseFragment;
import com.framework.view.BaseFragmentActivity;
import com.dravivan.hdpos.view.desk.event.RefreshDesksEvent;
import com.dravivan.hdpos.view.main.fragment.HDOrderMealFragment;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HDOrderMealFragmentActivity extends BaseFragmentActivity implements IBaseView {
    private ShopDesk shopDesk;
    HDOrderMealFragment hdOrderMealFragment;
    private OrderInfo orderInfo;

    @Override
    protected BaseFragment getFirstFragment() {
        // Lazy creation means the desk and order handed to the fragment are whatever the fields
        // hold at the first call, so handleIntent must have run before then or the fragment
        // receives nulls.
        if (hdOrderMealFragment == null) {
            hdOrderMealFragment = HDOrderMealFragment.newInstance(shopDesk, orderInfo);
        }
        return hdOrderMealFragment;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        shopDesk = intent.getParcelableExtra("key_obj");
        // DeskOperationDialog's get-order button puts only "key_obj", so in that launch path
        // orderInfo is null.
        orderInfo = intent.getParcelableExtra("key_obj_1");
    }


    @NonNull
    @Override
    protected IBasePresenter setPresent() {
        return new BasePresentRx();
    }

    @NonNull
    @Override
    protected IBaseView setViewPresent() {
        return this;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        ((HDOrderMealFragment) getFirstFragment()).delayLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(RefreshDesksEvent refreshDesksEvent) {
        HDOrderMealFragmentActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((HDOrderMealFragment) getFirstFragment()).resetData();
        EventBus.getDefault().unregister(this);
    }
}
