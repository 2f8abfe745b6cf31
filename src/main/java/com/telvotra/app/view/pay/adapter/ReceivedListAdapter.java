/*
 * Lists amounts already received toward an order, one item_received_list row per ReceivedModel.
 * The amount in fen is shown as a negative yuan value, the same way the discount rows show theirs.
 * The payment type string picks the label. Only the member balance type and the voucher type have
 * a label.
 */
package com.telvotra.app.view.pay.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.PayEnum;

import java.util.List;

public class ReceivedListAdapter extends BaseQuickAdapter<ReceivedListAdapter.ReceivedModel, BaseViewHolder> {

    public ReceivedListAdapter(@Nullable List<ReceivedModel> data) {
        super(R.layout.item_received_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceivedModel item) {
        // getAmount() is already a primitive long in fen, so it goes to fen2YuanToString with no
        // unboxing, e.g. an amount of 500 fen is converted to its yuan string first.
        helper.setText(R.id.tv_money, mContext.getString(R.string.pay_negative_format, DataUtil.fen2YuanToString(item.getAmount())));
        // paymentType is compared with the enum constant's name(), so it must hold exactly that
        // name. Any other value clears tv_name.
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.name().equals(item.getPaymentType())) {
            helper.setText(R.id.tv_name, R.string.member_balance);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.name().equals(item.getPaymentType())) {
            helper.setText(R.id.tv_name, R.string.groupon_voucher);
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }

    /**
     * Pairs a payment type name with an amount in fen. Both fields are mutable, and setter changes
     * show only once the row is bound again.
     */
    public static class ReceivedModel {
        private String paymentType;
        /**
         * Amount in fen; it is never converted until binding.
         */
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

        /**
         * Prints both fields with the payment type quoted, e.g. ReceivedModel{paymentType='X',
         * amount=500}.
         */
        @Override
        public String toString() {
            return "ReceivedModel{" +
                    "paymentType='" + paymentType + '\'' +
                    ", amount=" + amount +
                    '}';
        }
    }
}
