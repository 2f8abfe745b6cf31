/*
 * Binds one order summary row for the order-center list, choosing which time, amounts and action
 * label to show from the order status the adapter was built with. That status is fixed per
 * instance, so every row of one adapter goes through the same switch case. The case fills the
 * local time and amount strings, and the shared code after the switch writes them together with
 * the table label and person count. Amounts arrive in hundredths and are scaled by 0.01 before
 * formatting, and time fields are strings parsed as longs before DateUtil formats them.
 */
package com.dravivan.hdpos.view.order.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.model.response.order.OrderInfo;

/**
 * 类描述：订单中心列表适配器
 */
public class HDOrderCenterAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    /**
     * Set once in the constructor and never changed, so it decides the layout of every row.
     */
    private com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC status;

    public HDOrderCenterAdapter(com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC status) {
        super(R.layout.hd_item_order_center);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        TextView tvTableName = helper.getView(R.id.tv_table);
        TextView tvPersonCount = helper.getView(R.id.tv_person_count);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvAmount2 = helper.getView(R.id.tv_amount2);
        TextView tvAction = helper.getView(R.id.tv_action_btn);
        // The enter button is clickable in every status, while the action button gets a click
        // listener only in the two waiting cases below.
        helper.addOnClickListener(R.id.tv_into_btn);
        String time = "";
        String amount = "";

        switch (status) {

            case WAIT_FOR_ORDER:
                //待接单
                helper.setGone(R.id.tv_amount2, false);
                // An empty order time is replaced by "0" so that Long.parseLong receives a number
                // string.
                time = DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getOrderTime()) ? "0" : item
                        .getOrderTime()));
                // Example: a totalAmount of 1250 is passed as 1250 × 0.01, that is 12.5, to the
                // price format.
                amount = StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getTotalAmount(), 0.01f));
                tvAction.setText(R.string.item_order_accept_order);
                helper.addOnClickListener(R.id.tv_action_btn);

                break;
            case WAIT_FOR_PAY:
                //待支付
                helper.setGone(R.id.tv_amount2, false);
                time = DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getOrderTime()) ? "0" : item
                        .getOrderTime()));
                amount = StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getTotalAmount(), 0.01f));
                tvAction.setText(R.string.order_operation_payment);
                helper.addOnClickListener(R.id.tv_action_btn);

                break;
            // 已完成
            case FINISHED:
                // 已完成
                helper.setGone(R.id.tv_amount2, true);
                // Finished orders are timed by payment success, and the second amount view, shown
                // here, carries the amount actually paid next to the order total.
                time = DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getPaySuccessTime()) ? "0" : item
                        .getPaySuccessTime()));
                // 订单金额
                amount = StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getTotalAmount(), 0.01f));
                // 实收金额
                tvAmount2.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getPayAmount(), 0.01f)));
                helper.setGone(R.id.tv_action_btn, false);

                break;
            // Refund rows show the paid amount in the main slot and the refunded amount in the
            // second. The refund status then picks the time field, the label and its color.
            case REFUND:
                //已退款
                helper.setGone(R.id.tv_amount2, true);
                //1. 实收金额
                amount = StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getPayAmount(), 0.01f));
                // 2. 退款金额
                tvAmount2.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getRefundAmount(), 0.01f)));

                // 申请 SUCCESS 退款成功
                // 退款status FAIL 退款失败
                String status = "";
                // This local status shadows the adapter's status field for the rest of the case.
                // An empty or null refund status stays empty and falls through to the final else
                // branch.
                if (!TextUtils.isEmpty(item.getRefundStatus())) {
                    status = item.getRefundStatus();
                }

                if ("APPLY".equals(status)) {
                    time = DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getRefundApplyTime()) ? "0" : item
                            .getRefundApplyTime()));
                    //退款中
                    tvAction.setText(R.string.order_status_refunding);
                    tvAction.setTextColor(tvAction.getContext().getResources().getColor(R.color.ff8700));
                } else if ("SUCCESS".equals(status) || "PART_REFUND_SUCCESS".equals(status)) {
                    // Full and partial refund success both use the success time, and every other
                    // refund status is timed by the apply time.
                    time = DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getRefundSuccessTime()) ? "0" :
                            item
                                    .getRefundSuccessTime()));
                    tvAction.setText(R.string.order_status_refund_success);
                    tvAction.setTextColor(tvAction.getContext().getResources().getColor(R.color.g999999));
                } else if ("FAIL".equals(status)) {
                    time = DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getRefundApplyTime()) ? "0" : item
                            .getRefundApplyTime()));
                    tvAction.setText(R.string.order_status_refund_fail);
                    tvAction.setTextColor(tvAction.getContext().getResources().getColor(R.color.e03434));
                } else {
                    time = DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getRefundApplyTime()) ? "0" : item
                            .getRefundApplyTime()));
                    tvAction.setText(R.string.order_status_refund);
                    tvAction.setTextColor(tvAction.getContext().getResources().getColor(R.color.g999999));
                }

                break;

            case CANCEL:
                //已取消

                //cancel time (update_time, cancel_time)
                helper.setGone(R.id.tv_amount2, false);
                helper.setGone(R.id.tv_action_btn, false);
                // Cancelled orders fall back to the update time when no cancel time is set. Both
                // the action button and the second amount stay hidden.
                time = DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getCancelTime()) ? item.getUpdateTime() : item
                        .getCancelTime()));
                amount = StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getTotalAmount(), 0.01f));

                break;
        }

        // Table label priority: the area desk name when table mode is on, else the custom desk
        // number when custom signs are on, else the order sort value. Example: with table mode off
        // and a custom number present but custom signs off, the order sort is shown. With no desk
        // info the label stays empty.
        String tableName = "";
        if (null != item.getDeskInfo()) {
            if (!TextUtils.isEmpty(item.getDeskInfo().getAreaDeskName()) && ShopSettingCache.getInstance().isTableEnable()) {
                tableName = item.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(item.getDeskInfo().getCustomDeskNumber()) && ShopSettingCache.getInstance().isCustomSignEnable()) {
                tableName = item.getDeskInfo().getCustomDeskNumber();
            } else {
                tableName = item.getDeskInfo().getOrderSort();
            }
        }

        tvTableName.setText(tableName);
        tvTime.setText(time);
        tvAmount.setText(amount);
        // A null or negative head count is shown as 0.
        if (null != item.getPeoples() && item.getPeoples() >= 0) {
            tvPersonCount.setText(StringFormat.formatForRes(R.string.order_detail_person_number_format, item.getPeoples()));
        } else {
            tvPersonCount.setText(StringFormat.formatForRes(R.string.order_detail_person_number_format, 0));
        }

    }
}
