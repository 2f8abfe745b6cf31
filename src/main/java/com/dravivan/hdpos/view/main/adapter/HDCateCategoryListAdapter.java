/*
 * Renders Category items as name labels through BaseQuickAdapter, marking selected ones with a
 * different text colour and background.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.List;

public class HDCateCategoryListAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {


    public HDCateCategoryListAdapter(@Nullable List<Category> data) {
        // Every row uses the hd_item_cate_category_list layout, whose tv_name view convert fills.
        super(R.layout.hd_item_cate_category_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        // Both branches set colour and background, so a recycled row never keeps the look of the
        // item it showed before; isSelect is read directly as a field.
        if (item.isSelect) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.e03434));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.vector_icon_more_select);
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.g2c2c2c));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_corners_px4_solid_ffffff_stroke_dddddd_px1);
        }
        helper.setText(R.id.tv_name, item.getName());

    }
}
