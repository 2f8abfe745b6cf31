/*
 * Shows desks as simple tiles in the adapter_item_custom_desk layout, each labelled only with its
 * area desk id.
 */
package com.telvotra.app.view.table.adapter;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.LayoutMatchUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

/**
 * Description: 特殊标记
 */
public class CustomSignAdapter extends BaseQuickAdapter<ShopDesk, BaseViewHolder> {
    public CustomSignAdapter(@Nullable List<ShopDesk> data) {
        super(R.layout.adapter_item_custom_desk, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDesk item) {
        RelativeLayout deskDetailViewRL = helper.getView(R.id.rl_desk_detail);
        // LayoutMatchUtils sets the tile's height from its current width, given the factor 208.0F,
        // so the tile's proportions follow the grid's column width.
        deskDetailViewRL.setLayoutParams(LayoutMatchUtils.setViewHeightByWidth(deskDetailViewRL,
                208.0F));
        helper.setText(R.id.tv_desk_name, item.getAreaDeskId());
    }
}
