/*
 * Manages cashier devices. It lists the devices logged in for the store and pulls this terminal
 * out of the list to show it separately with an editable alias. initView builds the list and then
 * asks the presenter for the devices. The presenter answers through getLoginEquipmentsFinish,
 * which stores the matching device in thisMachine. The edit icon and the save button toggle an
 * inline editor. A successful rename comes back through updateShopEquipmentAliasSuccess, which
 * copies the typed alias onto thisMachine and redraws the header.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.CompatUtil;
import com.framework.view.BaseFragment;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.CashierDevicePresenter;
import com.telvotra.app.presenter.device.ICashierDeviceContract;
import com.telvotra.app.view.device.adapter.CashierDeviceListAdapter;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.merchants.StoresEquipmentRecordModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * des:收银设备管理fragment
 */
public class HDCashierDeviceFragment extends BaseFragment<ICashierDeviceContract.Presenter, ICashierDeviceContract.View> implements ICashierDeviceContract.View {
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.rv_device_list)
    RecyclerView rvDeviceList;
    @BindView(R.id.rl_this_machine)
    RelativeLayout rlThisMachine;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_input_name)
    EditText etInputName;

    /**
     * Backing list given to the adapter. It is refilled in place with clear and addAll rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<StoresEquipmentRecordModel> datas = new ArrayList<>();
    private CashierDeviceListAdapter adapter;
    /**
     * Record whose SN equals the locally stored SN. It stays null until the device list arrives,
     * and both click paths refuse to act while it is null.
     */
    private StoresEquipmentRecordModel thisMachine;

    public static HDCashierDeviceFragment newInstance() {
        HDCashierDeviceFragment fragment = new HDCashierDeviceFragment();
        return fragment;
    }

    @Override
    public ICashierDeviceContract.Presenter getPresent() {
        // Each call constructs a new presenter, so the load request and the save request are sent
        // through separate instances.
        return new CashierDevicePresenter(this);
    }

    @Override
    public ICashierDeviceContract.View getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_cashier_device;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        init();
        getPresent().getLoginEquipments();
    }

    private void init() {
        // The adapter is created before the first request is sent, so an answer that arrives
        // quickly always finds the adapter in place.
        adapter = new CashierDeviceListAdapter(datas, true);
        rvDeviceList.setAdapter(adapter);
        rvDeviceList.setHasFixedSize(true);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        rvDeviceList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0XFFDDDDDD).sizeResId(R.dimen.px1).build());
        // Starts in display mode: the input and save button are hidden and the edit icon is shown.
        setEditTypeView(false);
    }

    private void setViewData() {
        if (thisMachine != null) {
            // With no alias, only the SN is shown. With an alias, the localized big_pos label is
            // appended in brackets, so an alias "Front" reads as Front followed by that bracketed
            // label.
            tvName.setText(TextUtils.isEmpty(thisMachine.getEquipmentAlias()) ?
                    thisMachine.getSn() : thisMachine.getEquipmentAlias() + getString(R.string.brackets_value, CompatUtil.getString(getActivity(), R.string.big_pos)));
        }
    }

    @OnClick({R.id.iv_edit_name, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_name:
                if (thisMachine == null) {
                    ToastUtils.showLong("未获取到本机信息");
                } else {
                    setEditTypeView(true);
                }
                break;
            case R.id.tv_save:
                if (thisMachine == null) {
                    ToastUtils.showLong("设备为空");
                } else if (TextUtils.isEmpty(etInputName.getText().toString().trim())) {
                    ToastUtils.showLong(R.string.input_device_alias_hint);
                } else {
                    // The alias is trimmed both for the empty check and when it is sent, so input
                    // made only of spaces is rejected with the hint toast.
                    getPresent().updateShopEquipmentAlias(thisMachine.getLoginEquipmentId(), etInputName.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置编辑框UI
     *
     * @param isEdit
     */
    private void setEditTypeView(boolean isEdit) {
        // Entering edit mode pre-fills the current alias. Leaving it clears the input, so
        // cancelled text never carries over to the next edit.
        if (isEdit) {
            etInputName.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            ivEditName.setVisibility(View.GONE);

            if (thisMachine != null) {
                etInputName.setText(thisMachine.getEquipmentAlias());
            } else {
                etInputName.setText("");
            }
        } else {
            etInputName.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
            ivEditName.setVisibility(View.VISIBLE);
            etInputName.setText("");
        }
    }

    @Override
    public void getLoginEquipmentsFinish(List<StoresEquipmentRecordModel> datas) {
        // A null or empty result leaves the previous list untouched but still refreshes the header
        // below.
        if (datas != null && !datas.isEmpty()) {
            // 筛出本机设备
            Iterator<StoresEquipmentRecordModel> iterator = datas.iterator();
            while (iterator.hasNext()) {
                StoresEquipmentRecordModel model = iterator.next();
                // The stored SN is read again for every record. Every match is removed from the
                // caller's list, and if several records match, the last one becomes thisMachine.
                if (!TextUtils.isEmpty(SharedPreUtil.getSN()) && SharedPreUtil.getSN().equals(model.getSn())) {
                    thisMachine = model;
                    iterator.remove();
                }
            }

            this.datas.clear();
            this.datas.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        setViewData();
    }

    @Override
    public void updateShopEquipmentAliasSuccess() {
        // Reads the input again instead of keeping the value that was sent, so the input must
        // still hold the saved text when success arrives. thisMachine is non-null here only
        // because save is blocked while it is null.
        thisMachine.setEquipmentAlias(etInputName.getText().toString().trim());
        setEditTypeView(false);
        setViewData();
    }
}
