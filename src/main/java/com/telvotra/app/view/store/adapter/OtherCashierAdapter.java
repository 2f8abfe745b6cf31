/*
 * Adapter that shows each Printer as a row with its name and a connected or offline label.
 */
package com.telvotra.app.view.store.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.List;

/**
 * 收银
 */

public class OtherCashierAdapter extends BaseQuickAdapter<Printer,BaseViewHolder>{

    public OtherCashierAdapter(@Nullable List<Printer> data) {
        super(R.layout.adapter_item_printer_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Printer item) {

        helper.setText(R.id.tv_printer_name,item.getName());
        // The label reads 已连接 only when the status string equals the name of
        // ConnectStatus.CONNECTED; any other status value shows 已离线.
        helper.setText(R.id.tv_printer_state,item.getConectStatus().equals(Printer.ConnectStatus.CONNECTED.getName()) ? "已连接" : "已离线");

    }
}
