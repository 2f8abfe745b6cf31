/*
 * Shows one row per ShopEmptyDesk, filling a status template with the seat size and the number of
 * such desks. For example, seatNum 4 and count 3 pass "4人桌" and "3台". Rows have no click handling
 * or selection, and every row gets the same f2f2f2 background.
 */
package com.dravivan.hdpos.view.desk.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.custom.desk.ShopEmptyDesk;

import java.util.List;

/**
 * 空闲桌台数量适配器
 */
public class HDDeskaEmptyCountAdapter extends BaseQuickAdapter<ShopEmptyDesk, BaseViewHolder> {

    public HDDeskaEmptyCountAdapter(@Nullable List<ShopEmptyDesk> data) {
        super(R.layout.hd_item_desk_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopEmptyDesk item) {

        ((TextView) helper.getView(R.id.tv_status_msg)).setText(StringFormat.formatForRes(R.string.hd_desk_status_set_msg,
                item.getSeatNum() + "人桌", item.getCount() + "台"));
        helper.getView(R.id.ll_desk_status).setBackgroundColor(ContextCompat.getColor(mContext, R.color.f2f2f2));
    }

}
