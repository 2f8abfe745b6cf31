/*
 * Binds cashier payment-flow records into adapter_pay_record rows. For each row, the payment type
 * code picks an icon and a label, then the trade time is formatted and the amount is shown in yuan
 * with two decimals. The base adapter drives binding with the data passed to the constructor.
 */
package com.telvotra.app.view.pay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银记录列表
 */

public class PayRecordAdapter extends BaseQuickAdapter<PaymentFlow.PayFlowVo, BaseViewHolder> {

    /**
     * Holds a copy of the items passed to the constructor; convert never reads or updates it.
     */
    private List<PaymentFlow.PayFlowVo> list = new ArrayList<>();

    public PayRecordAdapter(List<PaymentFlow.PayFlowVo> data) {
        super(R.layout.adapter_pay_record, data);
        // A null or empty list skips the copy and leaves list empty; the base adapter still gets
        // data as passed.
        if (data == null || data.isEmpty()) {
            return;
        }
        list.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentFlow.PayFlowVo item) {
        //支付方式图片
        ImageView iv = helper.getView(R.id.item_pay_method_iv);
        //支付方式资源
        int res_id;
        //支付方式
        String payMethod;
        // Codes 2, 1 and 5 have their own icon and label. Every other code, including unknown
        // ones, falls to the card icon and label.
        switch (item.paymentTypeCode) {
            case 2://微信
                res_id = R.mipmap.icon_shouyin_weixin;
                payMethod = "微信";
                break;
            case 1://支付宝
                res_id = R.mipmap.icon_shouyin_zhifubao;
                payMethod = "支付宝";
                break;
            case 5://现金
                res_id = R.mipmap.icon_shouyin_xianjin;
                payMethod = "现金";
                break;
            default://其他（银行卡）
                res_id = R.mipmap.icon_shouyin_shuaka;
                payMethod = "刷卡";
                break;
        }
        //加载图片
        Glide.with(BaseApp.getInstance()).load(res_id).into(iv);
        //显示支付方式
        helper.setText(R.id.item_pay_method_tv, payMethod);
        //显示交易时间
        helper.setText(R.id.item_pay_time_tv, DateUtil.getStringTime(item.tradeTime));
        //显示交易金额
        helper.setText(R.id.item_pay_price_tv, StringFormat.formatForRes(R.string.pay_positive_format, DoubleUtil.formatHundredth(item.totalAmount / 100f)));
    }
}
