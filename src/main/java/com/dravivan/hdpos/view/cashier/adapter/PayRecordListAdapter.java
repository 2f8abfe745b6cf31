/*
 * Renders one payment-flow record per row: trade time, payment way name, total amount and inner
 * trade number.
 */
package com.dravivan.hdpos.view.cashier.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;

import java.util.List;

public class PayRecordListAdapter extends BaseQuickAdapter<PaymentFlow.PayFlowVo, BaseViewHolder> {

  public PayRecordListAdapter(
      @Nullable List<PaymentFlow.PayFlowVo> data) {
    super(R.layout.item_pay_record_list, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, PaymentFlow.PayFlowVo item) {
    // A paymentTypeCode that get does not recognise yields null, and the row then shows an empty
    // way name.
    PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.get(item.paymentTypeCode);
    // tradeTime is formatted with the fixed pattern yyyy/MM/dd HH:mm:ss, year first and on a
    // 24-hour clock.
    helper.setText(R.id.tv_time, DateUtil.getDate(item.tradeTime,"yyyy/MM/dd HH:mm:ss"));
    helper.setText(R.id.tv_way,paymentTypeEnum==null?"":paymentTypeEnum.getMessage());
    helper.setText(R.id.tv_money,mContext.getString(R.string.pay_positive_format, DataUtil.fen2YuanToString(item.totalAmount)));
    helper.setText(R.id.tv_no,item.innerTradeNo);
  }
}
