/*
 * Draggable list adapter that binds only each printer's name into the title view of
 * hd_item_printer_list.
 */
package com.dravivan.hdpos.view.main.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.List;

public class HDPrinterListAdapter extends BaseItemDraggableAdapter<Printer, BaseViewHolder> {

    public HDPrinterListAdapter(List<Printer> loadDataInfoList) {
        super(R.layout.hd_item_printer_list, loadDataInfoList);
    }


    @Override
    protected void convert(BaseViewHolder helper, Printer printer) {
        // Sets no other Printer field, so any other view in the row keeps its layout default.
        helper.setText(R.id.tv_title, printer.getName());
    }
}
