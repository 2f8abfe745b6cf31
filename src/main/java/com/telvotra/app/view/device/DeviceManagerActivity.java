/*
 * Device management menu with two entries, local cashier devices and kitchen printers. It loads no
 * data, so a plain BasePresenter is enough, and the activity itself serves as the view. viewClick
 * opens the matching screen depending on which row was tapped, keeping this menu on the back
 * stack.
 */
package com.telvotra.app.view.device;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBaseView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.BasePresenter;

/**
 * 设备管理
 */
public class DeviceManagerActivity extends BasePosActivity<BasePresenter, IBaseView> implements IBaseView {
    @NonNull
    @Override
    protected BasePresenter setPresent() {
        return new BasePresenter();
    }

    @NonNull
    @Override
    protected IBaseView setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_device_manage;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.device_manage));
        getToolBarView().setBackPressed(this);
    }

    /**
     * Both rows share one handler and are told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.rl_local_device, R.id.rl_kitchen_device})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_local_device://收银端设备管理
                IntentUtil.startActivity(this, LocalDeviceManagerActivity.class, false);
                break;
            case R.id.rl_kitchen_device://厨房打印机
                IntentUtil.startActivity(this, PrinterActivity.class, false);
                break;
        }
    }
}
