/*
 * Binds each trade flow record to one row layout, showing payment or refund fields according to
 * the current type. The type field is read both when rows are bound and when a row is clicked, so
 * setType affects both. Rows already shown keep their old text until they are bound again.
 * Clicking a row opens TradeDetailActivity with the record and the type in a bundle.
 */
package com.telvotra.app.view.business.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.business.TradeDetailActivity;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;

import java.util.List;

/**
 * 营业统计流水列表：type 1 为收款流水，type 2 为退款流水。点击一行进入流水详情。
 */
public class BusinessTradeRecordAdapter extends BaseQuickAdapter<TradeFlowRecord, BaseViewHolder> {

    /**
     * Any value other than 1 binds the refund fields.
     */
    private int type;

    public BusinessTradeRecordAdapter(List<TradeFlowRecord> data, int type) {
        super(R.layout.item_business_trade_record, data);
        this.type = type;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // key_type is always 2 from this list, whatever the list's type. The list's own
                // type goes under "integer".
                bundle.putInt("key_type", 2);
                bundle.putParcelable("key_obj", getItem(position));
                // Read through the outer instance at click time, so it follows the latest setType.
                bundle.putInt("integer", BusinessTradeRecordAdapter.this.type);
                Intent intent = new Intent(mContext, TradeDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeFlowRecord item) {
        // Type 1 shows trade time, payment way and pay amount. The amount is passed through
        // fenToYuan before formatting.
        if (type == 1) {
            helper.setText(R.id.tv_trade_time, DateUtil.getStringTime(item.getTradeTime(), "MM-dd HH:mm"));
            helper.setText(R.id.tv_trade_way, paymentName(item.getPaymentTypeCode()));
            helper.setText(R.id.tv_trade_amount, StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(item.getPayAmount())));
        } else {
            helper.setText(R.id.tv_trade_time, DateUtil.getStringTime(item.getRefundTime(), "MM-dd HH:mm"));
            // Refund amount type "2" shows a partial refund. Any other value, null included, shows
            // a full refund.
            helper.setText(R.id.tv_trade_way, "2".equals(item.getRefundAmountType()) ? R.string.trade_refund_part : R.string.trade_refund_all);
            helper.setText(R.id.tv_trade_amount, StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(item.getRefundAmount())));
        }
    }

    /**
     * Maps payment type codes to string resources. Null and unlisted codes such as "6", "7" and
     * "9" get the other label.
     */
    private static int paymentName(String code) {
        if (code == null) {
            return R.string.trade_payment_other;
        }
        switch (code) {
            case "1":
                return R.string.trade_payment_alipay;
            case "2":
                return R.string.trade_payment_wechat;
            case "3":
                return R.string.trade_payment_union_pay;
            case "4":
                return R.string.trade_payment_bank_card;
            case "5":
                return R.string.trade_payment_cash;
            case "8":
                return R.string.trade_payment_member_amount;
            case "10":
                return R.string.trade_payment_meituan_coupon;
            default:
                return R.string.trade_payment_other;
        }
    }
}
