/*
 * Lists desk usage statuses with their desk totals, lets the user pick one and reports its
 * usedStatus. The selected flag on each ShopAreaDesk drives the row's look, and curShopAreaDesk
 * tracks the last selected item seen while binding. A tap on another row clears the old flag, sets
 * the new one and rebinds both rows. A tap on the current row is ignored.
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
import com.telvotra.httpservice.model.response.desk.ShopAreaDesk;

import java.util.List;

/**
 * 桌台状态适配器
 */
public class HDDeskaStatusAdapter extends BaseQuickAdapter<ShopAreaDesk, BaseViewHolder> {
    private ShopAreaDesk curShopAreaDesk;
    private OnSelectedStatusListener onSelectedStatusListener;

    public HDDeskaStatusAdapter(@Nullable List<ShopAreaDesk> data) {
        super(R.layout.hd_item_desk_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAreaDesk item) {

        ((TextView) helper.getView(R.id.tv_status_msg)).setText(StringFormat.formatForRes(R.string.hd_desk_status_set_msg,
                item.getUsedStatusName(), item.getDeskTotal()));
        // A selected row gets the g00000000 colour from the framework resources and an unselected
        // row gets f2f2f2. The background is set on every bind, so a recycled row drops a stale
        // highlight.
        helper.getView(R.id.ll_desk_status).setBackgroundColor(ContextCompat.getColor(mContext, item.isSelected() ? com.framework.R.color.g00000000 : R.color.f2f2f2));

        if (item.isSelected()) {
            curShopAreaDesk = item;
        }

        helper.getView(R.id.ll_desk_status).setOnClickListener(v -> {
            if (!item.equals(curShopAreaDesk)) {
                if (null != curShopAreaDesk) {
                    curShopAreaDesk.setSelected(false);
                    notifyItemChanged(mData.indexOf(curShopAreaDesk));
                }
                item.setSelected(true);
                notifyItemChanged(mData.indexOf(item));
                if (null != onSelectedStatusListener) {
                    // Passes the status code, not the display name shown in the row.
                    onSelectedStatusListener.onSelectedStatus(item.getUsedStatus());
                }
            }
        });
    }

    //选择状态
    public interface OnSelectedStatusListener {
        void onSelectedStatus(String Status);
    }

    public void setOnSelectedStatusListener(OnSelectedStatusListener onSelectedStatusListener) {
        this.onSelectedStatusListener = onSelectedStatusListener;
    }
}
