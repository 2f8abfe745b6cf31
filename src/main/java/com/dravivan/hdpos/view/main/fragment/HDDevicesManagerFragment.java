/*
 * Hosts a device management screen with two radio tabs that swap child fragments in one container:
 * local settings and cashier devices. init shows local settings first by replacing the container
 * directly, and onCheckedChanged swaps in the fragment for the checked tab. Each child is created
 * once and then kept in a field, so switching back reuses the same instance.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.framework.view.BaseFragment;
import com.telvotra.app.miniposlizi.R;

/**
 * description：设备管理fragment
 */

public class HDDevicesManagerFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_local_device)
    RadioButton rbLocalDevice;
    @BindView(R.id.rb_cashier_device)
    RadioButton rbCashierDevice;
    @BindView(R.id.fl_device_content)
    FrameLayout flContent;

    private HDLocalSettingFragment localSettingFragment;
    private HDCashierDeviceFragment cashierDeviceFragment;

    public static HDDevicesManagerFragment newInstance() {
        Bundle args = new Bundle();
        HDDevicesManagerFragment fragment = new HDDevicesManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_devices_manager;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The listener is registered before the first replace. That replace is done directly, not
        // by checking a button, so it does not pass through onCheckedChanged.
        rgTab.setOnCheckedChangeListener(this);
        // The local settings fragment is created up front because it is the default content. The
        // cashier fragment is created only when its tab is first checked.
        localSettingFragment = HDLocalSettingFragment.newInstance();
        FragmentManager fm = getChildFragmentManager();
        if(fm != null) {
            FragmentUtils.replace(fm, localSettingFragment, R.id.fl_device_content);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getChildFragmentManager();
        // Unknown ids fall through to default and leave the container unchanged.
        switch (checkedId) {
            case R.id.rb_local_device:
                if(localSettingFragment == null) {
                    localSettingFragment = HDLocalSettingFragment.newInstance();
                }
                if(fm != null) {
                    FragmentUtils.replace(fm, localSettingFragment, R.id.fl_device_content);
                }
                break;
            case R.id.rb_cashier_device:
                if(cashierDeviceFragment == null) {
                    cashierDeviceFragment = HDCashierDeviceFragment.newInstance();
                }
                if(fm != null) {
                    FragmentUtils.replace(fm, cashierDeviceFragment, R.id.fl_device_content);
                }
                break;
            default:break;
        }
    }
}
