/*
 * Binds each takeout order row in the list of orders waiting to be accepted or dispatched. The
 * order's status and the batch-mode flag decide which action buttons and which status label are
 * shown. convert fills a row in one pass: it sets status-driven visibility and click wiring, then
 * the platform icon and address, the delivery or pickup time, the amount, the remarks and a capped
 * food list. Action views carry the bound adapter position as their tag, and onClick reads it back
 * to call whichever listener is registered. setEnableBatchOperation rebinds every row so the
 * buttons and icons follow the new mode.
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
import com.telvotra.httpservice.model.response.takeout.TakeoutFood;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.Date;

/**
 * 待接单或者待配送
 */
public class TakeoutOrderWaitRecOrDispatchAdapter extends BaseQuickAdapter<TakeoutOrderInfo, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * Shared builder for the styled amount, remark and food texts. Each use in convert begins with
     * clear(), so text from an earlier block or an earlier row does not carry over.
     */
    private SpanTextViewHelper mSpanHelper;
    private OnOperationClickListener operationClickListener;
    private OnDistributionClickListener distributionClickListener;
    /**
     * Batch-operation flag, changed only through setEnableBatchOperation. When it is true, the
     * per-row reject and take buttons are hidden and the platform icon switches to its selected or
     * unselected variant.
     */
    private boolean isEnable;

    public TakeoutOrderWaitRecOrDispatchAdapter() {
        // Every row inflates this one layout, so it must contain all the view ids looked up in
        // convert.
        super(R.layout.adapter_item_takeout_wait_rec_or_diapatch);
        mSpanHelper = new SpanTextViewHelper();
    }

    /**
     * Each status branch below sets the visibility of all four action views, because a recycled
     * holder otherwise keeps whatever the previously bound order left on it.
     */
    @Override
    protected void convert(BaseViewHolder holder, TakeoutOrderInfo item) {
        TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
        TextView tvReject = holder.getView(R.id.tv_reject_order_action);
        TextView tvTake = holder.getView(R.id.tv_waiting_order_action1);
        TextView tvDistribution = holder.getView(R.id.tv_waiting_ready_send);
        String time;
        // The status must equal the enum's string value exactly. A null status matches neither of
        // the first two checks and falls through to the last else, which shows the third fixed
        // label.
        if (TAKEOUT_ORDER_TYPE.WAIT_OPERATION.getValueStr().equals(item.getStatus())) { //待操作
            tvDistribution.setVisibility(View.INVISIBLE);
            tvOrderStatus.setVisibility(View.INVISIBLE);
            // Outside batch mode the row shows its own reject and take buttons. In batch mode they
            // are hidden, but the tag and listener below are still set.
            if (!isEnable) {
                tvReject.setVisibility(View.VISIBLE);
                tvTake.setVisibility(View.VISIBLE);
            } else {
                tvReject.setVisibility(View.INVISIBLE);
                tvTake.setVisibility(View.INVISIBLE);
            }
            // The tag records the adapter position at bind time. onClick casts it back to Integer
            // to tell the listener which row was tapped.
            tvReject.setTag(holder.getAdapterPosition());
            tvTake.setTag(holder.getAdapterPosition());
            tvReject.setOnClickListener(this);
            tvTake.setOnClickListener(this);
            // orderSendTime must parse as a long; otherwise Long.parseLong throws
            // NumberFormatException and binding this row fails.
            time = DateUtil.convert5MinTimeToFormat(Long.parseLong(item.getOrderSendTime()));
        } else if (TAKEOUT_ORDER_TYPE.WAIT_DISTRIBUTION.getValueStr().equals(item.getStatus()) || TAKEOUT_ORDER_TYPE.SELF_TAKE.getValueStr().equals(item.getStatus())) { //待配送
            tvReject.setVisibility(View.INVISIBLE);
            tvTake.setVisibility(View.INVISIBLE);
            tvOrderStatus.setVisibility(View.INVISIBLE);
            // The dispatch button appears only when the logistics code equals the SELF
            // distribution value, and getLogisticsVO() must be non-null at this point.
            if (TAKEOUT_ORDER_DISTRIBUTION_TYPE.SELF.getValueStr().equals(item.getLogisticsVO().getLogisticsCode())) {
                tvDistribution.setTag(holder.getAdapterPosition());
                tvDistribution.setVisibility(View.VISIBLE);
                tvDistribution.setOnClickListener(this);
            } else {
                tvDistribution.setVisibility(View.INVISIBLE);
            }
            // Orders waiting for dispatch show a time-distance text from
            // convertDistanceTimeDifferenceFormat, while the other branches use
            // convert5MinTimeToFormat.
            time = DateUtil.convertDistanceTimeDifferenceFormat(Long.parseLong(item.getOrderSendTime()));
        } else {
            // Any status outside the first two groups lands here. Two specific statuses get their
            // own label, and every remaining value gets the third label.
            if (TAKEOUT_ORDER_TYPE.OPERATION_ING.getValueStr().equals(item.getStatus())) {
                tvReject.setVisibility(View.INVISIBLE);
                tvTake.setVisibility(View.INVISIBLE);
                tvDistribution.setVisibility(View.INVISIBLE);
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("接单中");
                time = DateUtil.convert5MinTimeToFormat(Long.parseLong(item.getOrderSendTime()));
            } else if (TAKEOUT_ORDER_TYPE.CANCEL_ING.getValueStr().equals(item.getStatus())) {
                tvReject.setVisibility(View.INVISIBLE);
                tvTake.setVisibility(View.INVISIBLE);
                tvDistribution.setVisibility(View.INVISIBLE);
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("取消中");
                time = DateUtil.convert5MinTimeToFormat(Long.parseLong(item.getOrderSendTime()));
            } else {
                tvReject.setVisibility(View.INVISIBLE);
                tvTake.setVisibility(View.INVISIBLE);
                tvDistribution.setVisibility(View.INVISIBLE);
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("退款中");
                time = DateUtil.convert5MinTimeToFormat(Long.parseLong(item.getOrderSendTime()));
            }
        }
        ImageView ivPlateformIcon = holder.getView(R.id.iv_selected_and_type);
        String address = "";
        // The icon depends on both batch mode and the item's selected flag, while the address rule
        // is the same in both modes.
        if (isEnable) {
            // For platform type "0" the address is split on "@#" and the first two parts are
            // joined in reverse order, so "A@#B" becomes "BA". With fewer than two parts the
            // address stays empty. Any other platform type uses the raw address.
            if ("0".equals(item.getPlatformType())) {
                String[] addressParts = item.getRecipientVO().getRecipientAddress().split("@#");
                if (item.isSelected()) {
                    ivPlateformIcon.setBackgroundResource(R.mipmap.icon_mt_sel);
                } else {
                    ivPlateformIcon.setBackgroundResource(R.mipmap.icon_mt_nor);
                }
                if (addressParts.length >= 2) {
                    address = addressParts[1] + addressParts[0];
                }
            } else {
                if (item.isSelected()) {
                    ivPlateformIcon.setBackgroundResource(R.mipmap.icon_elm_sel);
                } else {
                    ivPlateformIcon.setBackgroundResource(R.mipmap.icon_elm_nor);
                }
                address = item.getRecipientVO().getRecipientAddress();
            }
        } else {
            if ("0".equals(item.getPlatformType())) {
                String[] addressParts = item.getRecipientVO().getRecipientAddress().split("@#");
                ivPlateformIcon.setBackgroundResource(R.mipmap.icon_mt_70);
                if (addressParts.length >= 2) {
                    address = addressParts[1] + addressParts[0];
                }
            } else {
                ivPlateformIcon.setBackgroundResource(R.mipmap.icon_elm);
                address = item.getRecipientVO().getRecipientAddress();
            }
        }
        //生效时间
        TextView tvOrderEffectiveTime = holder.getView(R.id.tv_order_effective_time);
        tvOrderEffectiveTime.setText(time);
        TextView tvOrderState = holder.getView(R.id.tv_order_state);

        TextView tvOrderAddress = holder.getView(R.id.tv_order_address);
        //时间和地址分开显示
        if ("1".equals(item.getPickType())) {
            tvDistribution.setVisibility(View.INVISIBLE);
            // deliveryTime is read as epoch milliseconds via Date.setTime. A time that falls today
            // shows only HH:mm, and any other day adds MM-dd in front.
            if (TextUtils.isEmpty(item.getDeliveryTime())) {
                tvOrderState.setText("到店自取");
            } else {
                Date date = new Date();
                date.setTime(Long.parseLong(item.getDeliveryTime()));
                if (DateUtil.isToday(date)) {
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "HH:mm 到店自取"));
                } else {
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "MM-dd HH:mm 到店自取"));
                }
            }
            tvOrderAddress.setText("(到店自取)");
        } else {
            // With no delivery time, the text comes from one of two string resources: one for
            // platform "0" and one for anything else.
            if (TextUtils.isEmpty(item.getDeliveryTime())) { // 没有送达时间
                if ("0".equals(item.getPlatformType())) {
                    tvOrderState.setText(R.string.takeout_order_state);
                } else {
                    tvOrderState.setText(R.string.takeout_order_eleme_state);
                }
            } else {
                Date date = new Date();
                date.setTime(Long.parseLong(item.getDeliveryTime()));
                if (DateUtil.isToday(date)) {
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "HH:mm 送达"));
                } else {
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "MM-dd HH:mm 送达"));
                }
            }
            tvOrderAddress.setText(address);
        }
        //外卖平台单号
        TextView tvOrderNum = holder.getView(R.id.tv_order_number);
        // daySeq is concatenated after "#" as-is, so a null value prints "#null".
        tvOrderNum.setText("#" + item.getDaySeq());
        TextView tvOrderTime = holder.getView(R.id.tv_order_time);
        tvOrderTime.setText(DateUtil.getDate(Long.parseLong(item.getOrderSendTime()), "yyyy-MM-dd HH:mm"));
        TextView tvOrderFoodDetail = holder.getView(R.id.tv_order_food_detail);
        // 订单金额
        TextView tvOrderAmountPrice = holder.getView(R.id.tv_order_amount);
        mSpanHelper.clear();
        // total is scaled by 0.01 before formatting, so "1250" gives 12.5. Float.valueOf throws if
        // total is null or not numeric.
        mSpanHelper.append(String.format(StringFormat.formatForRes(R.string.order_detail_price_format), DoubleUtil.mul(Float.valueOf(item.getTotal()), 0.01f)));
        // Pay type "2" gets the first payment label; every other value, including null, gets the
        // second.
        if ("2".equals(item.getPayType())) {
            mSpanHelper.append("(在线支付)");
        } else {
            mSpanHelper.append("(货到付款)");
        }
        tvOrderAmountPrice.setText(mSpanHelper.build());
        //距离
        TextView tvOrderDistance = holder.getView(R.id.tv_order_distance);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        mSpanHelper.clear();
        // The prefix is always appended, so a row with neither a caution nor an invoice still
        // shows the bare label. The separator is added only when both a caution and an invoice
        // title exist.
        mSpanHelper.append("备注：");
        if (!TextUtils.isEmpty(item.getCaution())) {
            mSpanHelper.append(item.getCaution());
            if (!TextUtils.isEmpty(item.getInvoiceTitle())) {
                mSpanHelper.append("、");
            }
        }
        // The invoice text opens a bracket with the title and always closes it, adding the
        // taxpayer id before the closing bracket when one is present.
        if (!TextUtils.isEmpty(item.getInvoiceTitle())) {
            mSpanHelper.append("需要发票[" + item.getInvoiceTitle());
            if (!TextUtils.isEmpty(item.getTaxpayerId())) {
                mSpanHelper.append(",税号" + item.getTaxpayerId() + "]");
            } else {
                mSpanHelper.append("]");
            }
        }
        tvRemark.setText(mSpanHelper.build());
        mSpanHelper.clear();
        // Loops over min(size, 5) foods. For example, 7 foods shows the first 5 followed by the
        // count footer, while 3 foods shows all 3 with no footer.
        for (int i = 0; item.getFoodVOs().size() > 5 ? i < 5 : i < item.getFoodVOs().size(); i++) {//保证最多只显示5个数据
            TakeoutFood food = item.getFoodVOs().get(i);
            // Names longer than 10 characters are cut to their first 10 characters plus "...",
            // before the quantity is appended.
            if (food.getFoodName().length() > 10) {
                String subFoodName = food.getFoodName().substring(0, 10) + "...";
                mSpanHelper.append(subFoodName + "  x" + food.getQuantity());
            } else {
                mSpanHelper.append(food.getFoodName() + "  x" + food.getQuantity());
            }
            mSpanHelper.setColor(mContext.getResources().getColor(R.color.g2c2c2c));
            if (TextUtils.isEmpty(food.getFoodSpecs()) && TextUtils.isEmpty(food.getFoodProperty())) {   //如果没有规格和属性，最后需换两行
                // With more than five foods, a blank-line separator follows every shown item
                // because the footer comes after the last one. Otherwise the separator is skipped
                // after the final item, so the text ends without trailing blank lines.
                if (item.getFoodVOs().size() > 5) {
                    mSpanHelper.append("\n\n");
                } else {
                    if (i < item.getFoodVOs().size() - 1) {
                        mSpanHelper.append("\n\n");
                    }
                }
            } else {
                // A food with specs or properties gets a second line showing both joined by "+",
                // or whichever one is present.
                mSpanHelper.append("\n");
                if (!TextUtils.isEmpty(food.getFoodSpecs())) {
                    if (!TextUtils.isEmpty(food.getFoodProperty())) {//都有
                        mSpanHelper.append(food.getFoodSpecs() + "+" + food.getFoodProperty());
                    } else { //只有规格
                        mSpanHelper.append(food.getFoodSpecs());
                    }
                } else if (!TextUtils.isEmpty(food.getFoodProperty())) {//只有属性
                    mSpanHelper.append(food.getFoodProperty());
                }
                mSpanHelper.setColor(mContext.getResources().getColor(R.color.g999999));
                if (item.getFoodVOs().size() > 5) {
                    mSpanHelper.append("\n\n");
                } else {
                    if (i < item.getFoodVOs().size() - 1) {
                        mSpanHelper.append("\n\n");
                    }
                }
            }
        }
        // The footer counts all foods in the order, not only the five shown.
        if (item.getFoodVOs().size() > 5) {
            mSpanHelper.append("共" + item.getFoodVOs().size() + "个美食...");
            mSpanHelper.setColor(mContext.getResources().getColor(R.color.g999999));
        }
        tvOrderFoodDetail.setText(mSpanHelper.build());
    }


    /**
     * Each case runs only when its listener is registered and the tag is an Integer; otherwise the
     * click does nothing. Reject maps to onCancelClick, take to onTakeClick and the dispatch
     * button to onBtnClick.
     */
    @Override
    public void onClick(View v) {
        int pos;
        switch (v.getId()) {
            // 拒单
            case R.id.tv_reject_order_action:
                if (operationClickListener != null && v.getTag() != null && v.getTag() instanceof Integer) {
                    pos = (Integer) v.getTag();
                    operationClickListener.onCancelClick(v, pos);
                }
                break;
            // 接单
            case R.id.tv_waiting_order_action1:
                if (operationClickListener != null && v.getTag() != null && v.getTag() instanceof Integer) {
                    pos = (Integer) v.getTag();
                    operationClickListener.onTakeClick(v, pos);
                }
                break;
            case R.id.tv_waiting_ready_send:
                if (distributionClickListener != null && v.getTag() != null && v.getTag() instanceof Integer) {
                    pos = (Integer) v.getTag();
                    distributionClickListener.onBtnClick(v, pos);
                }
                break;
        }
    }


    /**
     * Stores the mode and rebinds all rows with notifyDataSetChanged, because button visibility
     * and the icon variant are decided only inside convert.
     */
    public void setEnableBatchOperation(boolean isEnable) {
        this.isEnable = isEnable;
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter so the setters can be chained. Passing null makes reject and take clicks
     * do nothing.
     */
    public TakeoutOrderWaitRecOrDispatchAdapter setOnOperationClickListener(OnOperationClickListener listener) {
        this.operationClickListener = listener;
        return this;
    }

    public TakeoutOrderWaitRecOrDispatchAdapter setOnDistributionClickListener(OnDistributionClickListener listener) {
        this.distributionClickListener = listener;
        return this;
    }

    /**
     * The position arguments are the adapter positions tagged on the view when the row was last
     * bound.
     */
    public interface OnOperationClickListener {

        void onTakeClick(View view, int position);

        void onCancelClick(View view, int position);
    }

    /**
     * Called from the dispatch button, which convert shows only for orders whose logistics code is
     * the SELF value.
     */
    public interface OnDistributionClickListener {
        void onBtnClick(View view, int position);
    }
}
