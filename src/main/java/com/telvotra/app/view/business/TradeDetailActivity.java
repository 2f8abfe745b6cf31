/*
 * Shows one trade's details from one of two sources: a member consume record, or a trade flow
 * record that is either a payment or a refund. delayLoadData passes the launching intent to the
 * presenter, and the presenter fills the screen through setConsumeRecordViewData or
 * setTradeRecordViewData. Each of those stores its record, and onClick later reads the stored
 * record to send its order number to OrderDetailActivity. The presenter is created by setPresent
 * and has to exist before delayLoadData runs.
 */
package com.telvotra.app.view.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.business.ITradeDetailContract;
import com.telvotra.app.presenter.business.TradeDetailPresenter;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;
import com.telvotra.httpservice.model.response.member.MemberConsumeRecord;

/**
 * 订单流水详情
 */

public class TradeDetailActivity extends BasePosActivity<ITradeDetailContract.Presenter, ITradeDetailContract.View> implements ITradeDetailContract.View, View.OnClickListener {

  /**
   * Views below are assigned by TradeDetailActivity_ViewBinding and are null before binding and
   * after unbind.
   */
  @BindView(R.id.tv_trade_payment_name)
  TextView  tvTradePaymentName;
  @BindView(R.id.tv_trade_real_amount)
  TextView  tvTradeRealAmount;
  @BindView(R.id.tv_trade_gathering_type)
  TextView  tvTradeGatheringType;
  @BindView(R.id.tv_trade_num)
  TextView  tvTradeNum;
  @BindView(R.id.tv_trade_num_title)
  TextView  tvTradeNumTitle;
  @BindView(R.id.tv_trade_time)
  TextView  tvTradeTime;
  @BindView(R.id.tv_order_detail_btn)
  TextView  tvOrderDetailBtn;
  @BindView(R.id.tv_trade_amount_title)
  TextView  tvTradeAmountTitle;
  @BindView(R.id.tv_trade_gathering_title)
  TextView  tvTradeGatheringTitle;
  /**
   * Created on the first setPresent call and reused on later calls.
   */
  private ITradeDetailContract.Presenter presenter;
  /**
   * Whichever record is non-null supplies the order number on click; if both are set,
   * consumeRecord is used.
   */
  private MemberConsumeRecord  consumeRecord;
  private TradeFlowRecord      flowRecord;

  @NonNull
  @Override
  protected ITradeDetailContract.Presenter setPresent() {
    if (presenter == null) {
      presenter = new TradeDetailPresenter(getViewPresent());
    }
    return presenter;
  }

  @NonNull
  @Override
  protected ITradeDetailContract.View setViewPresent() {
    return this;
  }


  @Override
  protected int getContentViewID() {
    return R.layout.activity_trade_detail;
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    getToolBarView().setBackPressed(this);
  }

  @Override
  protected void delayLoadData() {
    // Uses the presenter field directly, so it throws if setPresent has not been called first.
    presenter.processViewData(getIntent());
    super.delayLoadData();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // Without this listener, onClick never receives taps on the order detail button.
    tvOrderDetailBtn.setOnClickListener(this);
  }

  @Override
  public void setConsumeRecordViewData(MemberConsumeRecord consumeRecord) {
    this.consumeRecord = consumeRecord;
    tvTradeTime.setText(DateUtil.getStringTime(consumeRecord.getTradeTime()));
    tvTradeNum.setText(consumeRecord.getInnerTradeNo());
    getToolBarView().setTitleText(StringFormat.formatForRes(R.string.trade_detail_title));
    // A code with no matching case leaves the payment name unchanged, and a null code throws,
    // because a switch on a null String throws.
    switch (consumeRecord.getPaymentTypeCode()) {
      case "1":
        tvTradePaymentName.setText(R.string.trade_payment_alipay); //支付宝
        break;

      case "2":
        tvTradePaymentName.setText(R.string.trade_payment_wechat); //微信
        break;

      case "3":
        tvTradePaymentName.setText(R.string.trade_payment_union_pay); //银联
        break;

      case "4":
        tvTradePaymentName.setText(R.string.trade_payment_bank_card); //银行卡
        break;

      case "5":
        tvTradePaymentName.setText(R.string.trade_payment_cash); //现金
        break;

      case "8":
        tvTradePaymentName.setText(R.string.trade_payment_member_amount);//会员卡余额
        break;

      case "10":
        tvTradePaymentName.setText(R.string.trade_payment_meituan_coupon);//美团优惠券
        break;
    }

    // Scales the amount by 0.01 before formatting, e.g. 1250 becomes 12.5, shown with a leading ¥.
    tvTradeRealAmount.setText(String.valueOf("¥" + DoubleUtil.format(consumeRecord.getAmount() * 0.01)));

    // Quick collection ("2") hides the order detail button. Any other biz type, including null,
    // shows it.
    if ("2".equals(consumeRecord.getBizType())) { // 2.快速收款
      tvOrderDetailBtn.setVisibility(View.GONE);
      tvTradeGatheringType.setText(R.string.trade_detail_payment_quick);
    } else {
      tvOrderDetailBtn.setVisibility(View.VISIBLE);
      tvTradeGatheringType.setText(R.string.trade_detail_payment_order);
    }
  }

  @Override
  public void setTradeRecordViewData(int type, TradeFlowRecord flowRecord) {
    this.flowRecord = flowRecord;
    // Same code-to-name mapping as setConsumeRecordViewData, with the same unmatched and null
    // behaviour.
    switch (flowRecord.getPaymentTypeCode()) {
      case "1":
        tvTradePaymentName.setText(R.string.trade_payment_alipay); //支付宝
        break;

      case "2":
        tvTradePaymentName.setText(R.string.trade_payment_wechat); //微信
        break;

      case "3":
        tvTradePaymentName.setText(R.string.trade_payment_union_pay); //银联
        break;

      case "4":
        tvTradePaymentName.setText(R.string.trade_payment_bank_card); //银行卡
        break;

      case "5":
        tvTradePaymentName.setText(R.string.trade_payment_cash); //现金
        break;

      case "8":
        tvTradePaymentName.setText(R.string.trade_payment_member_amount);//会员卡余额
        break;
      case "10":
        tvTradePaymentName.setText(R.string.trade_payment_meituan_coupon);//美团优惠券
        break;
    }
    if (type == 1) { // 支付
      getToolBarView().setTitleText(StringFormat.formatForRes(R.string.trade_detail_title));
      tvTradeNumTitle.setText("交易流水号");
      tvTradeNum.setText(flowRecord.getInnerTradeNo());
      tvTradeTime.setText(DateUtil.getStringTime(flowRecord.getTradeTime()));
      // The payment amount is converted by DataUtil.fen2Yuan, while the refund branch scales
      // refundAmount by 0.01 itself.
      tvTradeRealAmount.setText(String.valueOf("¥" + DataUtil.fen2Yuan(flowRecord.getPayAmount())));
      if ("2".equals(flowRecord.getBizType())) { // 2.快速收款
        tvOrderDetailBtn.setVisibility(View.GONE);
        tvTradeGatheringType.setText(R.string.trade_detail_payment_quick);
      } else {
        tvOrderDetailBtn.setVisibility(View.VISIBLE);
        tvTradeGatheringType.setText(R.string.trade_detail_payment_order);
      }
    } else { // 退款
      // Only this branch rewrites the amount and gathering titles; the payment branch leaves them
      // as they are.
      getToolBarView().setTitleText(StringFormat.formatForRes(R.string.trade_detail_refund_title));
      tvTradeNumTitle.setText("退款流水号");
      tvTradeNum.setText(flowRecord.getInnerRefundNo());
      tvTradeTime.setText(DateUtil.getStringTime(flowRecord.getRefundTime()));
      tvTradeAmountTitle.setText("退款金额");
      tvTradeRealAmount.setText(String.valueOf("¥" + DoubleUtil.format(flowRecord.getRefundAmount() * 0.01)));
      tvTradeGatheringTitle.setText("退款类型");
      // A refund amount type of "2" shows a partial refund, and anything else, null included,
      // shows a full refund.
      if ("2".equals(flowRecord.getRefundAmountType())) {
        tvTradeGatheringType.setText("部分退款");
      } else {
        tvTradeGatheringType.setText("全额退款");
      }
      // For refunds the button is shown whatever the biz type.
      tvOrderDetailBtn.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_order_detail_btn: //查看订单详情
        Bundle bundle = new Bundle();
        // If neither record was set, the bundle has no key_code, and OrderDetailActivity is still
        // started.
        if (consumeRecord != null) {
          bundle.putString("key_code", consumeRecord.getOrderNo());
        } else if (flowRecord != null) {
          bundle.putString("key_code", flowRecord.getOrderNo());
        }
        IntentUtil.startActivityWithBundle(this, OrderDetailActivity.class, bundle, false);
        break;

      default:
        break;
    }
  }

}
