/*
 * Shows voucher verification results, one item_verification_results row per ticket: a 1-based
 * sequence label, the ticket code, and the result message coloured by its state.
 */
package com.telvotra.app.view.pay.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.order.OrderPay;

import java.util.List;

public class VerificationResultsAdapter extends BaseQuickAdapter<OrderPay.VerificationVoucherResult.TicketNoInfo, BaseViewHolder> {

    public VerificationResultsAdapter(@Nullable List<OrderPay.VerificationVoucherResult.TicketNoInfo> data) {
        super(R.layout.item_verification_results, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPay.VerificationVoucherResult.TicketNoInfo item) {
        // getPosition() starts at zero, so adding 1 makes the first row read as ticket 1.
        helper.setText(R.id.tv_ticket_no, mContext.getString(R.string.ticket_no, String.valueOf(helper.getPosition() + 1)));
        helper.setText(R.id.tv_ticket_no_value, item.code);
        helper.setText(R.id.tv_state, item.msg);
        // Only state 1 uses the g999999 colour; every other value, including ones not expected,
        // uses e03434.
        if (1 == item.state) {
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.g999999));
        } else {
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.e03434));
        }
    }
}
