/*
 * Shows refund problem rows, one for each item, with a fixed layout: the dish name and its problem
 * description, formatted through a string resource.
 */
package com.telvotra.app.view.orderdetail.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

public class RefundOperationProblemAdapter extends BaseQuickAdapter<OrderRefundReasonItem, BaseViewHolder> {
    public RefundOperationProblemAdapter() {
        super(R.layout.adapter_item_problem_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundReasonItem item) {
        TextView tvFood = helper.getView(R.id.tv_problem_desc_food);
        TextView tvDesc = helper.getView(R.id.tv_problem_desc_food_problem);
        // A null item leaves the recycled row showing its previous text.
        if (item != null) {
            tvFood.setText(item.getGoodsName());
            tvDesc.setText(StringFormat.formatForRes(R.string.refund_info_problem_desc_format, item.getOrderGoodsProblem()));
        }
    }
}
