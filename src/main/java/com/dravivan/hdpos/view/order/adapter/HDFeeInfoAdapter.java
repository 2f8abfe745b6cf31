/*
 * Renders one fee line per order item by building the goods name and a price text in a shared span
 * builder and writing the result into the row's tv_fee view. The price format depends on the
 * item's unit. For the per-person unit, the converted price is multiplied by a head count that is
 * set from outside through setPerson, so that call must happen before rows bind for the count to
 * appear.
 */
package com.dravivan.hdpos.view.order.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.order.OrderItem;

/**
 * 类描述：费用信息
 */
public class HDFeeInfoAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    /**
     * Head count used only by PEOPLE_MODE rows. It starts at 0, and a negative value skips setting
     * the text for those rows.
     */
    private int person;

    private SpanTextViewHelper spanHelper = new SpanTextViewHelper();

    public HDFeeInfoAdapter() {
        super(R.layout.hd_item_fee_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        TextView tvFee = helper.getView(R.id.tv_fee);
        if (null != item) {
            // One builder serves every row, so it is emptied first; otherwise the previous row's
            // text would lead this one.
            spanHelper.clear();
            spanHelper.append(item.getGoodsName() + ": ");
            float fee = DataUtil.fenToYuan(item.getSellPrice());
            // Only PEOPLE_MODE, DESK_MODE and ORDER_MODE set the fee text; a row with any other
            // unit is cleared.
            if (!TextUtils.isEmpty(item.getUnit()) && "PEOPLE_MODE".equals(item.getUnit())) {
                if (person >= 0) {
                    // Example: with person 3 and a converted fee of 12.5, the format receives 37.5
                    // as the total and 12.5 as the unit price.
                    spanHelper.append(String.format(StringFormat.formatForRes(R.string.order_detail_price_person_format), person * fee, fee));
                    spanHelper.setColor(helper.itemView.getContext().getResources().getColor(R.color.g2c2c2c));
                    tvFee.setText(spanHelper.build());
                }
            } else if (!TextUtils.isEmpty(item.getUnit()) && "DESK_MODE".equals(item.getUnit())) {
                spanHelper.append(String.format(StringFormat.formatForRes(R.string.order_detail_price_desk_format), fee, fee));
                spanHelper.setColor(helper.itemView.getContext().getResources().getColor(R.color.g2c2c2c));
                tvFee.setText(spanHelper.build());
            } else if (!TextUtils.isEmpty(item.getUnit()) && "ORDER_MODE".equals(item.getUnit())) {
                spanHelper.append(String.format(StringFormat.formatForRes(R.string.order_detail_price_order_format), fee, fee));
                spanHelper.setColor(helper.itemView.getContext().getResources().getColor(R.color.g2c2c2c));
                tvFee.setText(spanHelper.build());
            } else {
                tvFee.setText("");
            }
        }
    }

    /**
     * Only stores the count. Rows already bound change only when they are bound again.
     */
    public void setPerson(int person) {
        this.person = person;
    }
}
