/*
 * Shows the cashier devices logged in to the store, with this device pulled out into a header row
 * above the list of the others. After the delayed load the presenter fetches the records and calls
 * back getLoginEquipmentsFinish. That callback finds this device by matching the stored SN,
 * removes it from the list and counts online devices. It appends the remaining records to the
 * adapter's list and then refreshes the header through setViewData. The thisMachine field links
 * the stages: it is null until a record matches, it is sent to the rename screen on a header tap,
 * and it is replaced by the returned record.
 */
package com.telvotra.app.view.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.CashierDevicePresenter;
import com.telvotra.app.presenter.device.ICashierDeviceContract;
import com.telvotra.app.view.device.adapter.CashierDeviceListAdapter;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.merchants.StoresEquipmentRecordModel;
import com.telvotra.httpservice.service.config.APIConstant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CashierDeviceActivity extends BasePosActivity<ICashierDeviceContract.Presenter, ICashierDeviceContract.View> implements ICashierDeviceContract.View {

    /**
     * Sent with the rename screen launch so onActivityResult can tell that screen's result apart
     * from any other.
     */
    public static final int REQUEST_CODE_MODIFY_NAME = 4097;
    private CashierDeviceListAdapter adapter;
    /**
     * Handed to the adapter in init; the load callback adds rows here and then notifies the
     * adapter.
     */
    private List<StoresEquipmentRecordModel> datas = new ArrayList<>();
    @BindView(R.id.rl_this_machine)
    RelativeLayout rlThisMachine;
    @BindView(R.id.tv_connected_count)
    TextView tvConnectedCount;
    @BindView(R.id.rv_device_list)
    RecyclerView rvDeviceList;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Stays null until a loaded record's SN equals the stored SN; the header click and setViewData
     * both check for that.
     */
    private StoresEquipmentRecordModel thisMachine;
    /**
     * Reset to 0 on every load callback, so each load recounts instead of adding to the previous
     * total.
     */
    private int connectedCount = 0;

    @NonNull
    @Override
    protected ICashierDeviceContract.Presenter setPresent() {
        return new CashierDevicePresenter(this);
    }

    @NonNull
    @Override
    protected ICashierDeviceContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_cashier_device;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.cashier_device));
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Only starts the request; results come back through getLoginEquipmentsFinish.
        getPresenter().getLoginEquipments();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        init();
    }

    private void init() {
        // The adapter is created over the still empty list before any data arrives, so later loads
        // only need addAll and a notify.
        adapter = new CashierDeviceListAdapter(datas);
        rvDeviceList.setAdapter(adapter);
        rvDeviceList.setHasFixedSize(true);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        rvDeviceList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(0xFFDDDDDD).sizeResId(R.dimen.px1).build());
    }

    @OnClick(R.id.rl_this_machine)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_this_machine:
                // Tapping before this device has been found only shows a toast, so the rename
                // screen never receives a null record.
                if (null == thisMachine){
                    ToastUtils.showLong("未获取到本机信息");
                    return;
                }
                Intent intent = new Intent(this, ModifyDeviceNameActivity.class);
                intent.putExtra("key_obj", thisMachine);
                startActivityForResult(intent, REQUEST_CODE_MODIFY_NAME);
                break;
        }
    }

    private void setViewData() {
        // Written even when thisMachine is null, so an empty or failed load still shows a count of
        // 0.
        tvConnectedCount.setText(getString(R.string.connected_count, String.valueOf(connectedCount)));
        if (null != thisMachine) {
            //这里通过获取的数据去展现
            tvName.setText(TextUtils.isEmpty(thisMachine.getEquipmentAlias()) ? thisMachine.getSn() : thisMachine.getEquipmentAlias());
            // For the two mobile POS types, the last assignments decide the result: the name is
            // the alias, else the type name, else the SN, else the unknown-device text. The type
            // is always the bracketed mobile label. For example, an empty alias, a type name "X"
            // and SN "123" show "X", while a big POS with the same fields shows "123" from the
            // plain alias-or-SN rule.
            if (APIConstant.SoftwareType.ANDROID_POS.getCode() == thisMachine.getEquipmentType() || APIConstant.SoftwareType.IOS_POS.getCode() == thisMachine.getEquipmentType()) {
                tvType.setText(getString(R.string.brackets_value, TextUtils.isEmpty(thisMachine.getEquipmentTypeName()) ? CompatUtil.getString(this, com.dravivan.print.R.string.unknown_device) : thisMachine.getEquipmentTypeName()));
                tvName.setText(TextUtils.isEmpty(thisMachine.getEquipmentAlias()) ? CompatUtil.getString(this,R.string.liao_ke_mobile) : thisMachine.getEquipmentAlias());

                tvType.setText(getString(R.string.brackets_value, CompatUtil.getString(this,R.string.liao_ke_mobile)));
                if (TextUtils.isEmpty(thisMachine.getEquipmentAlias())){
                    if (TextUtils.isEmpty(thisMachine.getEquipmentTypeName())){
                        if (TextUtils.isEmpty(thisMachine.getSn())){
                            tvName.setText(CompatUtil.getString(this,com.dravivan.print.R.string.unknown_device));
                        }else {
                            tvName.setText(thisMachine.getSn());
                        }
                    }else {
                        tvName.setText(thisMachine.getEquipmentTypeName());
                    }
                }else {
                    tvName.setText(thisMachine.getEquipmentAlias());
                }

            }else if (APIConstant.SoftwareType.BIG_POS.getCode() == thisMachine.getEquipmentType()) {
                tvType.setText(getString(R.string.brackets_value, CompatUtil.getString(this, R.string.big_pos)));
            }else if (APIConstant.SoftwareType.POS_TERMINAL.getCode() == thisMachine.getEquipmentType()){
                tvType.setText(getString(R.string.brackets_value, CompatUtil.getString(this, R.string.little_pos)));
            }else {
                tvType.setText(getString(R.string.brackets_value, CompatUtil.getString(this, com.dravivan.print.R.string.unknown_device)));
            }
        }


    }

    @Override
    public void getLoginEquipmentsFinish(List<StoresEquipmentRecordModel> datas) {
        // For example, three records where this device and one other are online give a count of 2
        // and two list rows. This device is still counted, because its status check runs after it
        // is removed.
        connectedCount = 0;
        if (datas != null && !datas.isEmpty()) {
            Iterator<StoresEquipmentRecordModel> iterator = datas.iterator();
            while (iterator.hasNext()) {
                StoresEquipmentRecordModel model = iterator.next();
                //找出本机并统计在线设备数
                if (!TextUtils.isEmpty(SharedPreUtil.getSN()) && SharedPreUtil.getSN().equals(model.getSn())) {
                    thisMachine = model;
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the loop is still walking the list.
                    iterator.remove();
                }
                if (StoresEquipmentRecordModel.OnlineStatus.ONLINE.getName().equals(model.getOnlineStatus())) {
                    connectedCount++;
                }
            }
            this.datas.addAll(datas);
            adapter.notifyDataSetChanged();
        }

        setViewData();

    }

    @Override
    public void updateShopEquipmentAliasSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed; a cancelled rename or a different request leaves the header
        // unchanged.
        if (RESULT_OK == resultCode && REQUEST_CODE_MODIFY_NAME == requestCode) {
            //更新名字
            thisMachine = data.getParcelableExtra("key_obj");
            setViewData();
        }
    }

}
