/*
 * Screen for renaming one store device. The device record arrives in the launching intent under
 * "key_obj", and the screen shows its serial number and current alias. Tapping the toolbar's save
 * text sends the record's equipment id and the trimmed alias to the presenter. When the presenter
 * reports success, the alias is written into the same record and the record is returned under the
 * same key with RESULT_OK. If no record arrives, the serial label is filled with an empty string
 * and save only shows a toast.
 */
package com.telvotra.app.view.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.CashierDevicePresenter;
import com.telvotra.app.presenter.device.ICashierDeviceContract;
import com.telvotra.httpservice.model.response.merchants.StoresEquipmentRecordModel;

import java.util.List;

public class ModifyDeviceNameActivity extends BasePosActivity<ICashierDeviceContract.Presenter, ICashierDeviceContract.View>
    implements ICashierDeviceContract.View {

  @BindView(R.id.tv_device)
  TextView tvDevice;
  @BindView(R.id.et_alias)
  EditText etAlias;

  /**
   * The record being edited. It is null when the intent carried none, and every use below checks
   * for that except the success callback.
   */
  private StoresEquipmentRecordModel thisMachine;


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
    return R.layout.activity_modify_device_name;
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    getToolBarView().setBackPressed(this);
    getToolBarView().setTitleText(StringFormat.formatForRes(R.string.modify_name));
    getToolBarView().setRightText(CompatUtil.getString(this, R.string.save));
    getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
      @Override
      public void onRightClick(View view) {
        // Without a record there is no equipment id to send, so save stops here.
        if (thisMachine == null) {
          ToastUtils.showLong("设备为空");
          return;
        }
        // Checks the trimmed text, which is the value actually sent.
        if (TextUtils.isEmpty(etAlias.getText().toString().trim())) {
          ToastUtils.showLong(R.string.input_device_alias_hint);
          return;
        }
        getPresenter().updateShopEquipmentAlias(thisMachine.getLoginEquipmentId(),
            etAlias.getText().toString().trim());
      }
    });
  }

  @Override
  protected void handleIntent(Intent intent) {
    // getParcelableExtra returns null when the extra is absent, which leaves thisMachine null.
    thisMachine = (StoresEquipmentRecordModel) intent.getParcelableExtra("key_obj");
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    init();
  }

  private void init(){
    setViewData();
  }

  private void setViewData() {
    // With no record, the label still uses the device2 format with an empty value, and the alias
    // field keeps its layout default.
    if (thisMachine != null){
      tvDevice.setText(getString(R.string.device2, thisMachine.getSn()));
      etAlias.setText(thisMachine.getEquipmentAlias());
    }else{
      tvDevice.setText(getString(R.string.device2, ""));
    }
  }

  /**
   * Required by the shared device contract. This screen shows no device list, so it ignores the
   * result.
   */
  @Override
  public void getLoginEquipmentsFinish(List<StoresEquipmentRecordModel> datas) {
  }

  @Override
  public void updateShopEquipmentAliasSuccess() {
    Intent intent = new Intent();
    // Trims the field the same way as when sending and stores the result on the record, so the
    // caller gets the updated record back under key_obj.
    thisMachine.setEquipmentAlias(etAlias.getText().toString().trim());
    intent.putExtra("key_obj", thisMachine);
    setResult(RESULT_OK,intent);
    finish();
  }
}
