/*
 * Shows refund problem rows, one for each item, with the dish name and a formatted problem
 * description. The layout is chosen by the caller.
 */
package com.telvotra.app.view.orderdetail.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

public class RefundResultProblemAdapter extends BaseQuickAdapter<OrderRefundReasonItem, BaseViewHolder> {
    public RefundResultProblemAdapter(int resId) {
        // The layout passed in must contain both problem-description view ids, because convert
        // looks them up.
        super(resId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundReasonItem item) {
        TextView tvFood = helper.getView(R.id.tv_problem_desc_food);
        TextView tvDesc = helper.getView(R.id.tv_problem_desc_food_problem);
        // A null item leaves the row's text views unchanged.
        if (item != null) {
            tvFood.setText(item.getGoodsName());
            tvDesc.setText(StringFormat.formatForRes(R.string.refund_info_problem_desc_format, item.getOrderGoodsProblem()));
        }
    }
}
