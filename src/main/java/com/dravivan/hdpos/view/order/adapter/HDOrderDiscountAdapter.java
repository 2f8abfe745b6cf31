/*
 * Binds one discount row of an order: a label chosen by comparing the discount's typeNode against
 * the OrderConstant type nodes, and the benefit amount shown as a negative price. Amounts arrive
 * in hundredths and are scaled by 0.01 before formatting.
 */
package com.dravivan.hdpos.view.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.model.response.order.OrderDiscount;

/**
 * 类描述：优惠信息适配器
 */
public class HDOrderDiscountAdapter extends BaseQuickAdapter<OrderDiscount, BaseViewHolder> {

    public HDOrderDiscountAdapter() {
        super(R.layout.hd_item_discount_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDiscount item) {
        TextView tvDiscountName = helper.getView(R.id.tv_discount_name);
        // Single-item and whole-order bargains share one label. The member-level label is the only
        // one that takes an argument, the discount's attach value.
        TextView tvAmount = helper.getView(R.id.tv_discount_amount);

        // A null item sets neither view.
        if (null != item) {
            // The label depends on typeNode. A type not matched below gets an empty name, but
            // its amount is still shown.
            if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.FULL_CUT.getTypeNode().equals(item.getTypeNode())) {
                //满减
                tvDiscountName.setText(StringFormat.formatForRes(R.string.preferential_reduction) + ": ");

            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.SINGLE_BARGAIN.getTypeNode().equals(item.getTypeNode
                    ()) || OrderConstant.ENUM_DISCOUNT_TYPE_NODE.FULL_BARGAIN.getTypeNode().equals(item.getTypeNode

                    ())) {

                //单品改价   整单改价
                tvDiscountName.setText(StringFormat.formatForRes(R.string.bargain_discounts) + ": ");

            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_LEVEL.getTypeNode().equals(item.getTypeNode())) {
                //会员等级

                tvDiscountName.setText(mContext.getString(R.string.pay_vip_discount_format, item.getAttach()) + ": ");

            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_PRICE.getTypeNode().equals(item.getTypeNode())) {
                //会员价
                tvDiscountName.setText(StringFormat.formatForRes(R.string.member_price) + ": ");

            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode().equals(item.getTypeNode())) {
                //抹零
                tvDiscountName.setText(StringFormat.formatForRes(R.string.pay_wiping_zero) + ": ");

            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.TIME_DISCOUNT.getTypeNode().equals(item.getTypeNode())) {
                //特价时段
                tvDiscountName.setText(StringFormat.formatForRes(R.string.time_discount) + ": ");

            } else {
                // Clearing the name stops a reused row from showing the label of an earlier
                // discount type.
                tvDiscountName.setText("");
            }
            // The minus sign is prepended outside the format. Example: a benefitAmount of 500 is
            // scaled to 5 and shown as "-" followed by the formatted 5.
            tvAmount.setText("-" + StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item
                    .getBenefitAmount(), 0.01f)));
        }

    }
}
