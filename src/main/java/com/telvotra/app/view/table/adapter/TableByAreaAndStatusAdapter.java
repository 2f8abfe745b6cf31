/*
 * Lists desks grouped under area headers, using one layout for desk rows and another for header
 * rows. Header rows show the section's header text, except that the default area is labelled with
 * Constants.areaAll instead. Desk rows pass their desk to DeskDetailView, which does the drawing.
 */
package com.telvotra.app.view.table.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.desk.DeskDetailView;
import com.telvotra.httpservice.constant.Constants;

import java.util.List;

public class TableByAreaAndStatusAdapter extends BaseSectionQuickAdapter<TableByAreaAndStatusSection, BaseViewHolder> {

    public TableByAreaAndStatusAdapter(List<TableByAreaAndStatusSection> data) {
        super(R.layout.adapter_item_desk_detail, R.layout.adapter_item_area, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TableByAreaAndStatusSection item) {
        // The header text was set from the area name when the section was built.
        if (TextUtils.equals(Constants.areaDefault, item.header)) {
            helper.setText(R.id.tv_area, Constants.areaAll);
        } else {
            helper.setText(R.id.tv_area, item.header);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TableByAreaAndStatusSection item) {
        DeskDetailView deskDetailView = helper.getView(R.id.deskView);
        deskDetailView.setData(item.t);
    }
}
