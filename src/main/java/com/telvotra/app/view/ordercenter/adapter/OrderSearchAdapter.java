/*
 * Renders search results for orders of any status, using the same row layout as the order list.
 * setStatusColor picks between the action button and the status label from the order status and
 * the refund status. The amount line shows the refund amount for REFUND orders and the amount due
 * for all others. Button taps reach the OnBtnClickListener with the position stored in the
 * button's tag.
 */
package com.telvotra.app.view.ordercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.BaseApplication;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.model.response.order.OrderInfo;

/**
 * 订单搜索结果列表适配器
 */
public class OrderSearchAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> implements View.OnClickListener {

    /**
     * Index 0 colors refunding and trade success, index 1 refund success and cancelled, and index
     * 2 refund failure.
     */
    private int[] mColors;
    /**
     * Index 1 is the real-payment format and index 2 the refund format used in convert.
     */
    private String[] mFormatStrs;
    private int mPriceColor;
    private SpanTextViewHelper mSpanHelper;
    private OnBtnClickListener mListener;

    /**
     * Colors come from the given context; the price color comes from the application's resources.
     */
    public OrderSearchAdapter(Context context) {
        super(R.layout.adapter_item_order_center);
        mColors = new int[3];
        mColors[0] = context.getResources().getColor(R.color.ff8700);
        mColors[1] = context.getResources().getColor(R.color.g999999);
        mColors[2] = context.getResources().getColor(R.color.e03434);
        mFormatStrs = new String[3];
        mFormatStrs[0] = StringFormat.formatForRes(R.string.item_order_food_count_format);
        mFormatStrs[1] = StringFormat.formatForRes(R.string.item_order_real_payment_format);
        mFormatStrs[2] = StringFormat.formatForRes(R.string.item_order_refund_payment_format);
        mPriceColor = BaseApplication.getInstance().getResources().getColor(R.color.g2c2c2c);
        mSpanHelper = new SpanTextViewHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {

        TextView tvTableName = helper.getView(R.id.tv_waiting_order_table_name);
        TextView tvInfo = helper.getView(R.id.tv_waiting_order_table_info);
        TextView tvDate = helper.getView(R.id.tv_waiting_order_date);
        TextView tvAction = helper.getView(R.id.tv_waiting_order_action);
        // Tag and listener are set before the null check, so even a row with a null item carries
        // its bind position.
        tvAction.setTag(helper.getAdapterPosition());
        tvAction.setOnClickListener(this);
        TextView tvStatus = helper.getView(R.id.tv_waiting_order_action_status);

        if(item != null) {
            String tableName = "";
            if(item.getDeskInfo() != null) {
                if (!android.text.TextUtils.isEmpty(item.getDeskInfo().getAreaDeskName()) && ShopSettingCache.getInstance().isTableEnable()) {
                    tableName = item.getDeskInfo().getAreaDeskName();
                } else if(!android.text.TextUtils.isEmpty(item.getDeskInfo().getCustomDeskNumber()) && ShopSettingCache.getInstance().isCustomSignEnable()) {
                    tableName = item.getDeskInfo().getCustomDeskNumber();
                } else {
                    tableName = item.getDeskInfo().getOrderSort();
                }
            }
            tvTableName.setText(tableName);
            // Long.parseLong throws NumberFormatException on a null or non-numeric order time.
            tvDate.setText(DateUtil.getStringTime(Long.parseLong(item.getOrderTime())));

            // A null or empty refund status becomes "", which no branch in setStatusColor matches,
            // so a REFUND row gets an empty label.
            String refundStatus = "";
            if(!android.text.TextUtils.isEmpty(item.getRefundStatus())){
                refundStatus = item.getRefundStatus();
            }
            setStatusColor(tvAction, tvStatus, item.getOrderStatus(), refundStatus);
            // The shared helper is emptied before this row's text is built.
            mSpanHelper.clear();
            mSpanHelper.clear();
            // REFUND rows show the refund amount in the refund format; every other status shows
            // the amount due in the real-payment format.
            if(TextUtils.equals("REFUND", item.getOrderStatus())) {
                //已退款
                mSpanHelper.append(String.format(mFormatStrs[2], DoubleUtil.mul(item.getRefundAmount(), 0.01f)));
            } else {
                mSpanHelper.append(String.format(mFormatStrs[1], DoubleUtil.mul(item.getNeedAmount(), 0.01f)));
            }
            mSpanHelper.setColor(mPriceColor);
            tvInfo.setText(mSpanHelper.build());
        }
    }


    public OrderSearchAdapter setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Each known order status sets which of the action button and the status label is visible. An
     * unknown order status leaves the text and color from the holder's previous bind, and a refund
     * status other than the ones listed clears the status text.
     */
    private void setStatusColor(TextView tvAction, TextView tvStatus, String orderStatus, String refundStatus) {
        if ("REFUND".equals(orderStatus)) {
            tvAction.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            // Only REFUND orders look at the refund status; SUCCESS and PART_REFUND_SUCCESS share
            // one label and color.
            if ("APPLY".equals(refundStatus)) {
                tvStatus.setText(R.string.order_status_refunding);
                tvStatus.setTextColor(mColors[0]);
            } else if ("SUCCESS".equals(refundStatus) || "PART_REFUND_SUCCESS".equals(refundStatus)) {
                tvStatus.setText(R.string.order_status_refund_success);
                tvStatus.setTextColor(mColors[1]);
            } else if ("FAIL".equals(refundStatus)) {
                tvStatus.setText(R.string.order_status_refund_fail);
                tvStatus.setTextColor(mColors[2]);
            } else {
                tvStatus.setText("");
            }
        } else if ("WAIT_REC".equals(orderStatus)) {
            // A WAIT_REC order shows the button labelled to accept the order, not a status label.
            tvAction.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            tvAction.setText(R.string.order_operation_accept_order);
        } else if ("WAIT_PAY".equals(orderStatus)) {
            // The later visibility calls win, so a WAIT_PAY order ends with the button visible,
            // labelled for payment, and the label hidden.
            tvAction.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvAction.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            tvAction.setText(R.string.order_operation_payment);
        } else if ("FINISHED".equals(orderStatus)) {
            // FINISHED and CANCEL orders hide the button and show only a colored status label.
            tvAction.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.order_status_trade_success);
            tvStatus.setTextColor(mColors[0]);
        } else if ("CANCEL".equals(orderStatus)) {
            tvAction.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.order_status_cancel);
            tvStatus.setTextColor(mColors[1]);
        }
    }

    @Override
    public void onClick(View v) {
        // Fires only while a listener is set and the button carries the Integer position stored in
        // convert.
        if (mListener != null && v.getTag() != null && v.getTag() instanceof Integer) {
            int position = (int) v.getTag();
            mListener.onBtnClick(v, position);
        }
    }

    /**
     * Receives the tapped button and the row position stored in its tag at bind time.
     */
    public interface OnBtnClickListener {
        void onBtnClick(View view, int position);
    }
}
