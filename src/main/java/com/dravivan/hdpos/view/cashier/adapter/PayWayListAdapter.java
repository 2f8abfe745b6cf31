/*
 * Lists payment ways as filter entries and gives a white background to the one whose
 * paymentTypeCode equals selectPayWay. setSelectPayWay only stores the value and does not redraw.
 * The record activity follows it with notifyDataSetChanged.
 */
package com.dravivan.hdpos.view.cashier.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.CompatUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;

import java.util.List;

public class PayWayListAdapter extends BaseQuickAdapter<PaymentFlow.PayFlowVo, BaseViewHolder> {

    /**
     * Starts at 0, the same way the record activity asks for on its first load.
     */
    private int selectPayWay = 0;

    public int getSelectPayWay() {
        return selectPayWay;
    }

    public void setSelectPayWay(int selectPayWay) {
        this.selectPayWay = selectPayWay;
    }

    public PayWayListAdapter(@Nullable List<PaymentFlow.PayFlowVo> data) {
        super(R.layout.item_pay_way_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentFlow.PayFlowVo item) {
        // Both branches set a background so that a reused row view never keeps the previous
        // highlight.
        if (selectPayWay == item.paymentTypeCode) {
            helper.getView(R.id.tv_pay_way).setBackgroundColor(CompatUtil.getColor(mContext, R.color.white));
        } else {
            helper.getView(R.id.tv_pay_way).setBackgroundColor(CompatUtil.getColor(mContext, com.framework.R.color.g00000000));
        }
        // A code that get does not recognise gives an empty label. PAYMENT_TYPE_UNKNOWN is
        // relabelled with the order_status_all string, which replaces its own message.
        PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.get(item.paymentTypeCode);
        helper.setText(R.id.tv_pay_way, paymentTypeEnum == null ? "" : paymentTypeEnum.getMessage());
        if (paymentTypeEnum != null && PayEnum.PaymentTypeEnum.PAYMENT_TYPE_UNKNOWN == paymentTypeEnum) {
            helper.setText(R.id.tv_pay_way, CompatUtil.getString(mContext, R.string.order_status_all));
        }
    }
}
