/*
 * Lists shop areas as rows, each showing the area's name and desk total through a formatted string
 * resource. Only the first row gets a down icon. Row clicks go to an optional listener along with
 * the area's position.
 */
package com.telvotra.app.view.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.desk.ShopArea;

import java.util.List;

public class QrcodeListAreaAdapter extends BaseQuickAdapter<ShopArea, BaseViewHolder> {

    public interface OnItemClickListener<T> {
        void OnItemClick(int pos, T data);
    }
    private QrcodeListAreaAdapter.OnItemClickListener<ShopArea> onItemClickListener;
    public QrcodeListAreaAdapter(@Nullable List<ShopArea> data) {
        super(R.layout.item_qrcode_area, data);
    }
    /**
     * Only the row whose item indexOf finds at index 0 gets the icon, and indexOf returns the
     * first equal entry in the data list. The click handler is set again on every bind and
     * captures this row's item, so a recycled view reports the area it currently shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ShopArea item) {

        //图标
        TextViewUtil.setDrawable((TextView) helper.getView(R.id.tv_select_area), mData.indexOf(item) ==0 ? R.mipmap.icon_order_down_v2 : -1, 1);

        ((TextView)helper.getView(R.id.tv_select_area)).setText(StringFormat.formatForRes(R.string.common_set_count_left_right, new Object[]{item.getAreaName(), item.getDeskTotal()}));
        ((RelativeLayout)helper.getView(R.id.ll_select_area)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is ignored.
                if (onItemClickListener != null) {
                    // The position is looked up at click time, so it reflects the list as it
                    // stands at that moment.
                    onItemClickListener.OnItemClick(mData.indexOf(item), item);
                }
            }
        });
    }

    public void setOnItemClickListener(QrcodeListAreaAdapter.OnItemClickListener<ShopArea> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
