/*
 * Lists shop areas with their desk totals as tabs, moves the highlight to the tapped area and
 * reports its id. Each ShopArea's selected flag drives the text colour and the underline.
 * curShopArea remembers the last selected item seen while binding. A tap on another area clears
 * that item's flag, sets the tapped one and rebinds both rows.
 */
package com.dravivan.hdpos.view.desk.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.desk.ShopArea;

import java.util.List;

/**
 * 区域桌台数量adapter
 */
public class HDDeskAreaAdapter extends BaseQuickAdapter<ShopArea, BaseViewHolder> {
    /**
     * Null until a row whose area is selected has been bound, because it is set only in convert.
     * While it is null, the first tap clears no earlier selection.
     */
    private ShopArea curShopArea;
    private OnSelectedAreaListener onSelectedAreaListener;

    public HDDeskAreaAdapter(@Nullable List<ShopArea> data) {
        super(R.layout.hd_item_desk_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopArea item) {

        ((TextView) helper.getView(R.id.tv_area_msg)).setText(StringFormat.formatForRes(R.string.hd_desk_area_set_msg,
                item.getAreaName(), item.getDeskTotal()));
        ((TextView) helper.getView(R.id.tv_area_msg)).setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.e03434 : R.color.g2c2c2c));
        helper.getView(R.id.view_bottom_line).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

        if (item.isSelected()) {
            curShopArea = item;
        }

        helper.getView(R.id.tv_area_msg).setOnClickListener(v -> {
            // Tapping the area that is already selected changes nothing and fires no callback.
            if (!item.equals(curShopArea)) {
                if (null != curShopArea) {
                    curShopArea.setSelected(false);
                    notifyItemChanged(mData.indexOf(curShopArea));
                }
                item.setSelected(true);
                notifyItemChanged(mData.indexOf(item));
                if (null != onSelectedAreaListener) {
                    onSelectedAreaListener.onSelectedArea(item.getShopAreaId());
                }
            }
        });
    }

    //选择区域
    public interface OnSelectedAreaListener {
        void onSelectedArea(String shopAreaId);
    }

    public void setOnSelectedAreaListener(OnSelectedAreaListener onSelectedAreaListener) {
        this.onSelectedAreaListener = onSelectedAreaListener;
    }
}
