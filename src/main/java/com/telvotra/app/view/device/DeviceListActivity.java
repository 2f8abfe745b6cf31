/*
 * Lists the devices passed in by the caller so one can be chosen as the main cashier device.
 * getCallingIntent packs a mode, the current main SN and the device list into the intent, and
 * initView hands all three to the adapter. A row tap stores the chosen SN and cloud device id.
 * Save sends them to the presenter's setMainPos, and saveMainSnSuccess stores the SN locally and
 * returns RESULT_OK.
 */
package com.telvotra.app.view.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.framework.common.utils.StringFormat;
import com.framework.view.widget.ToolBarView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.DeviceManagerPresenter;
import com.telvotra.app.presenter.device.IDeviceManagerContract;
import com.telvotra.app.view.device.adapter.DeviceListAdapter;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.device.DeviceManage;
import com.telvotra.httpservice.model.response.device.DeviceReceive;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * desc:   设备列表信息
 */
public class DeviceListActivity extends BasePosActivity<IDeviceManagerContract.Presenter, IDeviceManagerContract.View> implements IDeviceManagerContract.View {

    /**
     * Private, so callers have to build the launch intent through getCallingIntent.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_MAIN_SN = "key_main_sn";
    private static final String KEY_DATA = "key_data";

    /**
     * Passed to the adapter as its display mode; a missing extra falls back to TYPE_SET_MAIN_POS.
     */
    public static final int TYPE_SET_MAIN_POS = 0x01;
    public static final int TYPE_SHOW_POS_STATUS = 0x02;
    public static final String RESULT_MAIN_SN = "device_list_set_main_post_result_main_sn";
    public static final String RESULT_DEVICE_ID = "device_list_set_main_post_result_device_id";
    private DeviceListAdapter mDeviceListAdapter;
    @BindView(R.id.rv_device)
    RecyclerView mRecyclerView;
    //选中的设备SN
    private String selectedSn;
    // 选中的云设备ID
    private long mDevicePosId;
    // 当前主收银机SN
    private String mMainSn;


    @NonNull
    @Override
    protected IDeviceManagerContract.Presenter setPresent() {
        return new DeviceManagerPresenter(this);
    }

    @NonNull
    @Override
    protected IDeviceManagerContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.pos_device_list_title));
        getToolBarView().setRightText(StringFormat.formatForRes(R.string.save));
        getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // With no row tapped, save just closes the screen without setting a result, so the
                // caller sees a cancel.
                if(!TextUtils.isEmpty(selectedSn)){
                    getPresenter().setMainPos(mDevicePosId, selectedSn);
                }else{
                    finish();
                }
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        int type = getIntent().getIntExtra(KEY_TYPE, TYPE_SET_MAIN_POS);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color
                (Color.TRANSPARENT)
                .sizeResId(R.dimen.px20).build());

        mMainSn = getIntent().getStringExtra(KEY_MAIN_SN);
        // The cast requires the caller to pass an ArrayList of DeviceReceive as the data argument
        // of getCallingIntent.
        ArrayList<DeviceReceive> data = (ArrayList<DeviceReceive>) getIntent().getSerializableExtra(KEY_DATA);
        mDeviceListAdapter = new DeviceListAdapter(this, data, type, mMainSn);
        Log.i("info","设备列表222:"+data.toString());
        mRecyclerView.setAdapter(mDeviceListAdapter);
        mDeviceListAdapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String sn, long id) {
                // Only the last tap is kept; the id goes to setMainPos together with the SN.
                selectedSn = sn;
                mDevicePosId = id;
            }
        });

    }

    /**
     * The data argument has to be an ArrayList of DeviceReceive, because initView casts the extra
     * back to that type.
     */
    public static Intent getCallingIntent(Context context, int type, String mainSn, Serializable data) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_MAIN_SN, mainSn);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }


    @Override
    public void onGetPosList(DeviceManage entity) {

    }

    @Override
    public void saveMainSnSuccess(String sn) {
        // Stores the selectedSn field rather than the sn argument; these are the same only if the
        // selection is unchanged since save was pressed.
        SharedPreUtil.setMainPos(selectedSn);
        setResult(RESULT_OK);
        finish();
    }
}
