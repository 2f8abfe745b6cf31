/*
 * Binds one cashier device record per row into either the standard or the HD row layout, chosen
 * once in the constructor. Each bind fills three text views: a display name, a bracketed
 * device-type label and an online/offline state. The type is matched by comparing the record's
 * equipment type code against the SoftwareType codes.
 */
package com.telvotra.app.view.device.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.CompatUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.merchants.StoresEquipmentRecordModel;
import com.telvotra.httpservice.service.config.APIConstant;

import java.util.List;

/**
 * 收银主机适配器
 *
 */
public class CashierDeviceListAdapter extends BaseQuickAdapter<StoresEquipmentRecordModel, BaseViewHolder> {
    /**
     * Set only by the two-argument constructor and defaults to false. It must match the layout
     * passed to super, because it also picks the online text colour in convert.
     */
    private boolean isHD;

    public CashierDeviceListAdapter(@Nullable List<StoresEquipmentRecordModel> data) {
        super(R.layout.item_cashier_device_list, data);
    }
    public CashierDeviceListAdapter(@Nullable List<StoresEquipmentRecordModel> data,boolean isHD) {
        // The layout is fixed here for the adapter's lifetime, so switching between HD and
        // standard needs a new adapter.
        super(isHD?R.layout.hd_item_cashier_device_list:R.layout.item_cashier_device_list, data);
        this.isHD = isHD;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresEquipmentRecordModel item) {

        // Default name is the alias, or the serial number when the alias is empty. The mobile POS
        // branch below overwrites it with a longer fallback chain.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getEquipmentAlias()) ? item.getSn() : item.getEquipmentAlias());

        // Mobile POS devices (Android or iOS) are the only type whose name can fall back to the
        // type name. For example, with an empty alias, type name "T" and serial "S", the row shows
        // "T".
        if ((APIConstant.SoftwareType.ANDROID_POS.getCode() == item.getEquipmentType() || APIConstant.SoftwareType.IOS_POS.getCode() == item.getEquipmentType())) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.brackets_value, CompatUtil.getString(mContext, R.string.liao_ke_mobile)));
            // 名称优先取别名，其次类型名，再次序列号
            if (TextUtils.isEmpty(item.getEquipmentAlias())) {
                if (TextUtils.isEmpty(item.getEquipmentTypeName())) {
                    if (TextUtils.isEmpty(item.getSn())) {
                        // Reached only when the alias, type name and serial number are all empty.
                        helper.setText(R.id.tv_name, CompatUtil.getString(mContext, com.dravivan.print.R.string.unknown_device));
                    } else {
                        helper.setText(R.id.tv_name, item.getSn());
                    }
                } else {
                    helper.setText(R.id.tv_name, item.getEquipmentTypeName());
                }
            } else {
                helper.setText(R.id.tv_name, item.getEquipmentAlias());
            }
        } else if (APIConstant.SoftwareType.BIG_POS.getCode() == item.getEquipmentType()) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.brackets_value, CompatUtil.getString(mContext, R.string.big_pos)));
        } else if (APIConstant.SoftwareType.POS_TERMINAL.getCode() == item.getEquipmentType()) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.brackets_value, CompatUtil.getString(mContext, R.string.little_pos)));
        } else {
            // Any code other than the four known SoftwareType codes shows the bracketed
            // unknown-device label.
            helper.setText(R.id.tv_type, mContext.getString(R.string.brackets_value, CompatUtil.getString(mContext, com.dravivan.print.R.string.unknown_device)));
        }

        // The constant's name is compared with equals on it, so a null online status falls to the
        // offline branch rather than throwing.
        if (StoresEquipmentRecordModel.OnlineStatus.ONLINE.getName().equals(item.getOnlineStatus())) {
            //已上线
            helper.setText(R.id.tv_state,R.string.printer_has_connect);
            // Online text colour depends on the layout variant; the offline colour is the same for
            // both.
            if(isHD){
                helper.setTextColor(R.id.tv_state,CompatUtil.getColor(mContext,R.color.g2c2c2c));
            }else{
                helper.setTextColor(R.id.tv_state,CompatUtil.getColor(mContext,R.color.e03434));
            }
        } else {
            //未上线
            helper.setText(R.id.tv_state,R.string.offline);
            helper.setTextColor(R.id.tv_state,CompatUtil.getColor(mContext,R.color.g999999));
        }
    }
}
