/*
 * Renders orders as rows that show a table name, the order time, an expected-payment amount and an
 * action button. The button's label is set through setShowStatus, and taps on it reach the
 * OnBtnClickListener with the row's position. Format strings and the price color are loaded once
 * in the constructor, and one span helper is reused for every row.
 */
package com.telvotra.app.view.ordercenter.adapter;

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
 * 展示需要提供操作按钮的订单列表适配器
 */
public class OrderActionAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> implements View.OnClickListener {

    /**
     * Loaded once in the constructor; convert formats amounts with index 1, the expected-payment
     * format.
     */
    private String[] mFormatStrs;
    /**
     * Button label for every row; empty until setShowStatus is called.
     */
    private String mStatus = "";
    private int mPriceColor;
    /**
     * One helper is shared by all rows, so convert clears it before building each row's text.
     */
    private SpanTextViewHelper mSpanHelper;
    private OnBtnClickListener mListener;

    public OrderActionAdapter() {
        super(R.layout.adapter_item_order_center);
        mFormatStrs = new String[2];
        mFormatStrs[0] = StringFormat.formatForRes(R.string.item_order_food_count_format);
        mFormatStrs[1] = StringFormat.formatForRes(R.string.item_order_except_payment_format);
        mPriceColor = BaseApplication.getInstance().getResources().getColor(R.color.g2c2c2c);
        mSpanHelper = new SpanTextViewHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {


        TextView tvTableName = helper.getView(R.id.tv_waiting_order_table_name);
        TextView tvInfo = helper.getView(R.id.tv_waiting_order_table_info);
        TextView tvDate = helper.getView(R.id.tv_waiting_order_date);
        TextView tvAction = helper.getView(R.id.tv_waiting_order_action);
        TextView tvStatus = helper.getView(R.id.tv_waiting_order_action_status);

        if(item != null) {

            String tableName = "";
            // Table name choice: the area desk name if it is non-empty and tables are enabled in
            // ShopSettingCache; otherwise the custom desk number if it is non-empty and custom
            // signs are enabled; otherwise the order sort. Without desk info the name stays empty.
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
            // The order time goes through Long.parseLong, so a null or non-numeric value throws
            // NumberFormatException.
            tvDate.setText(DateUtil.getStringTime(Long.parseLong(item.getOrderTime())));

            // Every row shows the button and hides the status label; the label's text and color
            // are set but stay hidden.
            tvAction.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            tvStatus.setText(R.string.order_status_wait_for_payment);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.ff8700));
            // The tag holds the adapter position at bind time, and onClick reads it back.
            tvAction.setTag(helper.getAdapterPosition());
            tvAction.setOnClickListener(this);
            tvAction.setText(mStatus);
            mSpanHelper.clear();
            // The total amount and 0.01 are passed to DoubleUtil.mul, and the result is formatted
            // into the expected-payment string and colored with mPriceColor.
            mSpanHelper.append(String.format(mFormatStrs[1], DoubleUtil.mul(item.getTotalAmount(), 0.01f)));
            mSpanHelper.setColor(mPriceColor);
            tvInfo.setText(mSpanHelper.build());
        }
    }

    /**
     * Returns this so calls can be chained after the constructor.
     */
    public OrderActionAdapter setShowStatus(String status) {
        mStatus = status;
        return this;
    }

    public OrderActionAdapter setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only a button with an Integer tag, set in convert, reports a click, and only while a
        // listener is set.
        if (mListener != null && v.getTag() != null && v.getTag() instanceof Integer) {
            int position = (int) v.getTag();
            mListener.onBtnClick(v, position);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick(View view, int position);
    }
}
