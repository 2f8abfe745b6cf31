/*
 * Renders order rows for a list in one of three modes, chosen by `type`: a fixed status with the
 * amount due, a per-item refund status, or a fixed status with the order total. The constructor
 * resolves the price format and price colour once. `convert` fills each row's table name, status,
 * date and a coloured amount string, reusing one span helper that it clears for every row. The
 * chained setters only change fields that `convert` reads, so rows already bound keep their old
 * look until they are bound again.
 */
package com.telvotra.app.view.ordercenter.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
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
import com.telvotra.httpservice.model.response.order.OrderInfo;

public class OrderStatusAdapter extends BaseQuickAdapter<OrderInfo, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * 0 selects the branch that shows `mStatus`, the amount due and the payment time. 1 selects
     * the refund branch, which takes its status text from each item. Any other value falls to the
     * branch that shows `mStatus`, the order total and the cancel time.
     */
    private int type;
    private String mStatus = "";
    /**
     * Filled on the first refund row. Index 0 is used for `APPLY`, index 2 for `FAIL`, and index 1
     * for the success states and any other refund status.
     */
    @ColorInt
    private int[] mColors;
    /**
     * `Integer.MIN_VALUE` means no colour was set. In that case `convert` leaves the status view's
     * current text colour untouched.
     */
    @ColorInt
    private int mStatusColor = Integer.MIN_VALUE;

    /**
     * Index 1 is the format applied to every amount; `setPriceFormatDesc` can replace it after
     * construction.
     */
    private String[] mFormatStrs;
    private @ColorInt int mPriceColor;
    /**
     * One helper is shared by all rows, so `convert` must clear it before appending, or the
     * previous row's text would carry over.
     */
    private SpanTextViewHelper mSpanHelper;

    public OrderStatusAdapter(@StringRes int priceResId) {
        super(R.layout.adapter_item_order_center);
        mFormatStrs = new String[2];
        mFormatStrs[0] = StringFormat.formatForRes(R.string.item_order_food_count_format);
        mFormatStrs[1] = StringFormat.formatForRes(priceResId);
        mPriceColor = BaseApplication.getInstance().getResources().getColor(R.color.g2c2c2c);

        mSpanHelper = new SpanTextViewHelper();
    }

    /**
     * Each new holder hides the action view and shows the status view once here, so `convert` does
     * not have to repeat it for recycled rows. Layouts that lack either view are left as they are.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        TextView tvAction = baseViewHolder.getView(R.id.tv_waiting_order_action);
        TextView tvStatus = baseViewHolder.getView(R.id.tv_waiting_order_action_status);
        if (tvAction != null && tvStatus != null) {
            tvAction.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
        }
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        TextView tvTableName = helper.getView(R.id.tv_waiting_order_table_name);
        TextView tvInfo = helper.getView(R.id.tv_waiting_order_table_info);
        TextView tvDate = helper.getView(R.id.tv_waiting_order_date);
        TextView tvStatus = helper.getView(R.id.tv_waiting_order_action_status);
        if (item != null) {
            String tableName = "";
            if (item.getDeskInfo() != null) {
                if (!TextUtils.isEmpty(item.getDeskInfo().getAreaDeskName())) {
                    tableName = item.getDeskInfo().getAreaDeskName();
                } else if (!TextUtils.isEmpty(item.getDeskInfo().getCustomDeskNumber())) {
                    tableName = item.getDeskInfo().getCustomDeskNumber();
                } else {
                    tableName = item.getDeskInfo().getOrderSort();
                }
            }
            tvTableName.setText(tableName);

            mSpanHelper.clear();
            if (type == 0) {
                // The amount due and the 0.01f factor go through `DoubleUtil.mul`, and the result
                // fills the price format.
                tvStatus.setText(String.valueOf(mStatus));
                if (mStatusColor != Integer.MIN_VALUE) {
                    tvStatus.setTextColor(mStatusColor);
                }
                //应付金额
                mSpanHelper.append(String.format(mFormatStrs[1],
                        DoubleUtil.mul(item.getNeedAmount().longValue(), 0.01f)));
                // Uses the payment success time when present and the update time otherwise.
                // `Long.parseLong` throws `NumberFormatException` if the chosen string is empty or
                // not numeric.
                tvDate.setText(DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getPaySuccessTime()) ? item.getUpdateTime() : item.getPaySuccessTime())));

            } else if (type == 1) {//退款
                // A missing refund status becomes "", which gives the generic refund label in
                // `setStatusColor` and a blank date below.
                String status = "";
                if (!TextUtils.isEmpty(item.getRefundStatus())) {
                    status = item.getRefundStatus();
                }
                // Sets both text and colour from the refund status, so `mStatus` and
                // `mStatusColor` are not used in this branch.
                setStatusColor(tvStatus, status);
                if ("APPLY".equals(status)) {//退款中
                    // `APPLY` and `FAIL` both date from the refund apply time, the two success
                    // states date from the refund success time, and each falls back to the update
                    // time when its own time is empty.
                    tvDate.setText(DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getRefundApplyTime()) ? item.getUpdateTime() : item.getRefundApplyTime())));
                } else if ("SUCCESS".equals(status) || "PART_REFUND_SUCCESS".equals(status)) {//退款成功
                    tvDate.setText(DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getRefundSuccessTime()) ? item.getUpdateTime() : item.getRefundSuccessTime())));
                } else if ("FAIL".equals(status)) {//退款失败
                    tvDate.setText(DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getRefundApplyTime()) ? item.getUpdateTime() : item.getRefundApplyTime())));
                } else {
                    // Cleared so a recycled row does not keep the previous order's date.
                    tvDate.setText("");
                }
                //退款金额
                mSpanHelper.append(String.format(mFormatStrs[1],
                        DoubleUtil.mul(item.getRefundAmount().longValue(), 0.01f)));

            } else {//已取消
                tvStatus.setText(String.valueOf(mStatus));
                if (mStatusColor != Integer.MIN_VALUE) {
                    tvStatus.setTextColor(mStatusColor);
                }
                //取消订单 金额
                mSpanHelper.append(String.format(mFormatStrs[1],
                        DoubleUtil.mul(item.getTotalAmount().longValue(), 0.01f)));
                tvDate.setText(DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(item.getCancelTime()) ? item.getUpdateTime() : item.getCancelTime())));
            }
            // The colour is applied after all text has been appended, so it covers the whole
            // amount string.
            mSpanHelper.setColor(mPriceColor);
            tvInfo.setText(mSpanHelper.build());
        }

    }

    public OrderStatusAdapter setStatusColor(@ColorInt int color) {
        mStatusColor = color;
        return this;
    }

    public OrderStatusAdapter setType(int type) {
        this.type = type;
        return this;
    }

    public OrderStatusAdapter setShowStatus(String status) {
        mStatus = status;
        return this;
    }

    /**
     * Replaces only the price format (index 1).
     */
    public OrderStatusAdapter setPriceFormatDesc(@StringRes int formatDesc) {
        mFormatStrs[1] = StringFormat.formatForRes(formatDesc);
        return this;
    }


    /**
     * Status text and colour are picked together, so each refund state always pairs one string
     * with one cached colour.
     */
    private void setStatusColor(TextView tvStatus, String status) {
        if (mColors == null) {
            Context context = tvStatus.getContext();
            mColors = new int[3];
            mColors[0] = context.getResources().getColor(R.color.ff8700);
            mColors[1] = context.getResources().getColor(R.color.g999999);
            mColors[2] = context.getResources().getColor(R.color.e03434);
        }
        if ("APPLY".equals(status)) {//退款中
            tvStatus.setText(R.string.order_status_refunding);
            tvStatus.setTextColor(mColors[0]);
        } else if ("SUCCESS".equals(status) || "PART_REFUND_SUCCESS".equals(status)) {//退款成功
            tvStatus.setText(R.string.order_status_refund_success);
            tvStatus.setTextColor(mColors[1]);
        } else if ("FAIL".equals(status)) {//退款失败
            tvStatus.setText(R.string.order_status_refund_fail);
            tvStatus.setTextColor(mColors[2]);
        } else {
            tvStatus.setText(R.string.order_status_refund);
            tvStatus.setTextColor(mColors[1]);
        }
    }

}
