/*
 * Displays a list of integers as rows of the sales-rankings list layout, writing each number as
 * decimal text into tv_name; for example, the value 30 shows as "30".
 */
package com.dravivan.hdpos.view.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;

import java.util.List;

public class HDSalesRankingsListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public HDSalesRankingsListAdapter(@Nullable List<Integer> data) {
        super(R.layout.hd_item_sales_rankings_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_name, String.valueOf(item));
    }

}
