/*
 * Binds one takeout order to a list row for orders that are being delivered, finished, refunded or
 * cancelled. BaseQuickAdapter calls convert for each row it shows. convert reads the
 * TakeoutOrderInfo fields and picks a state label from the pickup type and delivery time. It then
 * picks an icon and an address from the platform type, and chooses which fields to show from the
 * order status. Last, it builds the amount text with one SpanTextViewHelper that the adapter
 * reuses for every row.
 */
package com.telvotra.app.view.takeoutorder.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.common.constants.Enum.TAKEOUT_ORDER_DISTRIBUTION_TYPE;
import com.telvotra.app.common.constants.Enum.TAKEOUT_ORDER_TYPE;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.Date;

public class TakeoutOrderDispatchingOrFinishedOrCancelAdapter extends BaseQuickAdapter<TakeoutOrderInfo, BaseViewHolder> {

    /**
     * One instance serves every row, so convert clears it before it builds each amount text.
     */
    private SpanTextViewHelper mSpanHelper;

    public TakeoutOrderDispatchingOrFinishedOrCancelAdapter() {
        super(R.layout.adapter_item_takeout_diapatching_or_finished_or_cancle);
        mSpanHelper = new SpanTextViewHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeoutOrderInfo item) {
        ImageView ivType = helper.getView(R.id.iv_selected_and_type);
        TextView tvTime = helper.getView(R.id.tv_order_effective_time);
        // orderSendTime must be a numeric string, because Long.parseLong throws
        // NumberFormatException on an empty or non-numeric value. The finish, fetch and cancel
        // times below fall back to 0 instead.
        tvTime.setText(DateUtil.convertDistanceTimeDifferenceFormat(Long.parseLong(item.getOrderSendTime())));
        TextView tvState = helper.getView(R.id.tv_order_state);
        TextView tvDistributionType = helper.getView(R.id.tv_order_dispatch_type);
        TextView tvDistributionInfo = helper.getView(R.id.tv_order_dispatch_info);
        TextView tvOrderTimeTitle = helper.getView(R.id.tv_get_order_time_title);
        TextView tvOrderTime = helper.getView(R.id.tv_get_order_time);
        TextView tvOrderAmountTitle = helper.getView(R.id.tv_order_amount_title);
        TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
        TextView tvOrderDistance = helper.getView(R.id.tv_order_distance);
        TextView tvOrderAddress = helper.getView(R.id.tv_order_address);
        TextView tvOrderNumber = helper.getView(R.id.tv_order_number);
        // Pick type "1" is in-store pickup, so the state label reads as a pickup; any other type
        // reads as a delivery. With no delivery time the label is fixed. With a delivery time the
        // label is prefixed by that time: hour and minute alone for today, month-day plus hour and
        // minute for any other day.
        if ("1".equals(item.getPickType())) {
            if (TextUtils.isEmpty(item.getDeliveryTime())) {
                tvState.setText("到店自取");
            } else {
                Date date = new Date();
                // deliveryTime is treated as epoch milliseconds, which is what Date.setTime
                // expects, and it must parse as a long.
                date.setTime(Long.parseLong(item.getDeliveryTime()));
                if(DateUtil.isToday(date))  {
                    tvState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "HH:mm 到店自取"));
                } else {
                    tvState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "MM-dd HH:mm 到店自取"));
                }
            }
        } else {
            if (TextUtils.isEmpty(item.getDeliveryTime())) {
                // Without a delivery time, platform "0" gets one string resource and every other
                // platform value gets another.
                if ("0".equals(item.getPlatformType())) {
                    tvState.setText(R.string.takeout_order_state);
                } else {
                    tvState.setText(R.string.takeout_order_eleme_state);
                }
            } else {
                Date date = new Date();
                date.setTime(Long.parseLong(item.getDeliveryTime()));
                if(DateUtil.isToday(date))  {
                    tvState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "HH:mm 送达"));
                } else {
                    tvState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "MM-dd HH:mm 送达"));
                }
            }
        }
        String address = "";
        if ("0".equals(item.getPlatformType())) {
            // Platform "0" addresses arrive as segments joined by "@#" and are shown with the
            // first two swapped, so "A@#B" displays as "BA". With fewer than two segments the
            // address stays empty, and any segments past the second are dropped. getRecipientVO()
            // is dereferenced without a check.
            String[] addressParts = item.getRecipientVO().getRecipientAddress().split("@#");
            ivType.setBackgroundResource(R.mipmap.icon_mt_70);
            if (addressParts.length >= 2) {
                address = addressParts[1] + addressParts[0];
            }
        } else {
            ivType.setBackgroundResource(R.mipmap.icon_elm);
            address = item.getRecipientVO().getRecipientAddress();
        }
        // Finished and refunded orders share one layout: the courier type and contact are shown
        // with the completion time. A missing completion time falls back to 0, which formats as
        // the epoch instant.
        if (TAKEOUT_ORDER_TYPE.FINISH.getValueStr().equals(item.getStatus()) ||
                TAKEOUT_ORDER_TYPE.REFUND.getValueStr().equals(item.getStatus())) {
            // Every branch sets visibility explicitly because row views are recycled. Without
            // this, a view hidden for a cancelled order would stay hidden when its row is rebound
            // to an order with another status.
            tvDistributionType.setVisibility(View.VISIBLE);
            tvDistributionInfo.setVisibility(View.VISIBLE);
            tvOrderDistance.setVisibility(View.VISIBLE);
            // A logistics code equal to SELF's value is labelled as self-delivery; any other code,
            // null included, is labelled as platform delivery. getLogisticsVO() must not be null
            // for orders in these statuses.
            if (TAKEOUT_ORDER_DISTRIBUTION_TYPE.SELF.getValueStr().equals(item.getLogisticsVO().getLogisticsCode())) {
                tvDistributionType.setText("自配送");
            } else {
                tvDistributionType.setText("平台配送");
            }
            tvDistributionInfo.setText(item.getLogisticsVO().getLogisticsDispatcherName() + " " + item.getLogisticsVO().getShipperPhone());
            tvOrderTimeTitle.setText(R.string.takeout_order_finish_time);
            tvOrderTime.setText(DateUtil.getDate(Long.parseLong(TextUtils.isEmpty(item.getOrderCompletedTime()) ? "0" : item.getOrderCompletedTime()), "yyyy-MM-dd HH:mm"));
            // Pickup orders show a fixed pickup note in place of the address.
            if ("1".equals(item.getPickType())) {
                tvOrderAddress.setText("(到店自取)");
            } else {
                tvOrderAddress.setText(address);
            }
        } else if (TAKEOUT_ORDER_TYPE.DISTRIBUTION_ING.getValueStr().equals(item.getStatus())) {
            tvDistributionType.setVisibility(View.VISIBLE);
            tvDistributionInfo.setVisibility(View.VISIBLE);
            tvOrderDistance.setVisibility(View.VISIBLE);

            if (TAKEOUT_ORDER_DISTRIBUTION_TYPE.SELF.getValueStr().equals(item.getLogisticsVO().getLogisticsCode())) {
                tvDistributionType.setText("自配送");
            } else {
                tvDistributionType.setText("平台配送");
            }
            tvDistributionInfo.setText(item.getLogisticsVO().getLogisticsDispatcherName() + " " + item.getLogisticsVO().getShipperPhone());
            tvOrderTimeTitle.setText(R.string.takeout_get_order_time);
            tvOrderTime.setText(DateUtil.getDate(Long.parseLong(TextUtils.isEmpty(item.getLogisticsVO().getLogisticsFetchTime()) ? "0" : item.getLogisticsVO().getLogisticsFetchTime()), "yyyy-MM-dd HH:mm"));
            if ("1".equals(item.getPickType())) {
                tvOrderAddress.setText("(到店自取)");
            } else {
                tvOrderAddress.setText(address);
            }
        } else {
            tvDistributionType.setVisibility(View.GONE);
            tvDistributionInfo.setVisibility(View.GONE);
            tvOrderDistance.setVisibility(View.GONE);
            tvOrderTimeTitle.setText(R.string.takeout_order_cancel_time);
            long cancelTime = 0;
            if (!TextUtils.isEmpty(item.getOrderCancelTime())) {
                cancelTime = Long.parseLong(item.getOrderCancelTime());
            }
            tvOrderTime.setText(DateUtil.getDate(cancelTime, "yyyy-MM-dd HH:mm"));
            tvOrderAddress.setText(item.getReason());
        }
        tvOrderNumber.setText("#" + item.getDaySeq());
        // Cleared first so that the text from the previously bound row is not carried into this
        // one.
        mSpanHelper.clear();
        // The total is parsed with Float.valueOf, which throws if it is not numeric. It is passed
        // with 0.01F to DoubleUtil.mul, and the result fills the price format resource.
        mSpanHelper.append(String.format(StringFormat.formatForRes(R.string.order_detail_price_format), DoubleUtil.mul(Float.valueOf(item.getTotal()), 0.01F)));
        // Pay type "2" is labelled as online payment; every other value, null included, is
        // labelled as payment on delivery.
        if ("2".equals(item.getPayType())) {
            mSpanHelper.append("(在线支付)");
        } else {
            mSpanHelper.append("(货到付款)");
        }
        tvOrderAmount.setText(mSpanHelper.build());
    }
}
