/*
 * Binds one text cell per desk-status entry: the status selects a format resource, the desk total
 * fills it ("-" when empty), and the text takes a colour chosen by status. Free desks are drawn in
 * black; every other status uses the colour resource that ShopEnum.TableStatus maps it to.
 */
package com.telvotra.app.view.table.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopAreaDesk;

import java.util.List;

class TableStatusAdapter extends BaseQuickAdapter<ShopAreaDesk, BaseViewHolder> {

    TableStatusAdapter(@Nullable List<ShopAreaDesk> data) {
        super(R.layout.adapter_item_table_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAreaDesk item) {
        int statusString = ShopEnum.TableStatus.getStatusWithCountRes(item.getUsedStatus());

        int statusColor;

        // Free desks bypass the enum's colour mapping and use plain black.
        if (TextUtils.equals(item.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {

            statusColor = CompatUtil.getColor(helper.itemView.getContext(), android.R.color.black);
        } else {
            statusColor = CompatUtil.getColor(helper.itemView.getContext(), ShopEnum.TableStatus.getColorRes(item.getUsedStatus()));
        }

        String deskCount = TextUtils.isEmpty(item.getDeskTotal()) ? "-" : item.getDeskTotal();
        String status = StringFormat.formatForRes(mContext, statusString, deskCount);

        helper.setText(R.id.tv_status, status)
                .setTextColor(R.id.tv_status, statusColor);
    }
}
