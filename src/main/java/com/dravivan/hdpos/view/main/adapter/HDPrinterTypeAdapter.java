/*
 * Shows each printer-type key as a titled row and marks one row as selected by colouring its
 * v_line view. The three known keys get fixed Chinese labels, and any other key is shown as its
 * raw text. setSelectedPosition stores an index and redraws every row, and convert compares each
 * item's list index with that stored index.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.List;

public class HDPrinterTypeAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int position = -1;

    public HDPrinterTypeAdapter(List<String> data) {
        super(R.layout.hd_item_printer_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String name = item;
        if (Printer.Type.KITCHEN.getName().equals(item)) {
            name = "厨房打印机";
        } else if (Printer.Type.TAG.getName().equals(item)) {
            name = "标签打印机";
        } else if (Printer.Type.DISH.getName().equals(item)) {
            name = "配菜岗打印机";
        }
        helper.setText(R.id.tv_title, name);
        if (getData().indexOf(item) == position) {
            helper.setBackgroundColor(R.id.v_line, Color.parseColor("#e03434"));
        } else {
            helper.setBackgroundColor(R.id.v_line, Color.parseColor("#ffffff"));
        }
    }

    public void setSelectedPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
