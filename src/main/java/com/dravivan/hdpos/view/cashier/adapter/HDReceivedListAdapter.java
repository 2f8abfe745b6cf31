/*
 * Lists received payments. Each row shows its amount through the negative-amount format and a name
 * chosen from the payment type.
 */
package com.dravivan.hdpos.view.cashier.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.PayEnum;

import java.util.List;

public class HDReceivedListAdapter extends BaseQuickAdapter<HDReceivedListAdapter.ReceivedModel, BaseViewHolder> {


    public HDReceivedListAdapter(@Nullable List<ReceivedModel> data) {
        super(R.layout.hd_item_received_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceivedModel item) {
        // The long amount goes through DataUtil.fen2YuanToString and is placed into the
        // pay_negative_format string.
        helper.setText(R.id.tv_money, mContext.getString(R.string.pay_negative_format, DataUtil.fen2YuanToString(item.getAmount())));

        // paymentType is matched against enum constant names, not codes; a match with
        // PAYMENT_TYPE_MEMBER shows the member balance label. equals is called on the enum name,
        // so a null paymentType just falls through to the empty name.
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.name().equals(item.getPaymentType())) {
            helper.setText(R.id.tv_name, R.string.member_balance);

        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.name().equals(item.getPaymentType())) {
            // Only member balance and this coupon type set a name here; other types clear tv_name.
            helper.setText(R.id.tv_name, R.string.groupon_voucher);
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }

    /**
     * Holds one received payment. paymentType has to equal a PaymentTypeEnum constant name for
     * convert to give the row a label.
     */
    public static class ReceivedModel {

        private String paymentType;
        private long amount;
        public ReceivedModel(String paymentType, long amount) {
            this.paymentType = paymentType;
            this.amount = amount;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        @Override
        public String toString() {
            return "ReceivedModel{" +
                    "paymentType='" + paymentType + '\'' +
                    ", amount=" + amount +
                    '}';
        }
    }

}
