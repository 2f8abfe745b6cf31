/*
 * Finds each view field of TradeDetailActivity by resource id, assigns it into the activity, and
 * sets those fields back to null on unbind. The one-argument constructor searches from the
 * window's decor view, which needs the activity's layout already in place. Each binding object may
 * be unbound only once: a second call finds target null and throws.
 */
package com.telvotra.app.view.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind tests.
   */
  private TradeDetailActivity target;

  @UiThread
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not a TextView. The quoted field name
    // is used in that error message.
    target.tvTradePaymentName = Utils.findRequiredViewAsType(source, R.id.tv_trade_payment_name, "field 'tvTradePaymentName'", TextView.class);
    target.tvTradeRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_trade_real_amount, "field 'tvTradeRealAmount'", TextView.class);
    target.tvTradeGatheringType = Utils.findRequiredViewAsType(source, R.id.tv_trade_gathering_type, "field 'tvTradeGatheringType'", TextView.class);
    target.tvTradeNum = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tvTradeNum'", TextView.class);
    target.tvTradeNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_trade_num_title, "field 'tvTradeNumTitle'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.tvOrderDetailBtn = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_btn, "field 'tvOrderDetailBtn'", TextView.class);
    target.tvTradeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_trade_amount_title, "field 'tvTradeAmountTitle'", TextView.class);
    target.tvTradeGatheringTitle = Utils.findRequiredViewAsType(source, R.id.tv_trade_gathering_title, "field 'tvTradeGatheringTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind call fails at the check above.
    this.target = null;

    // Nulling every view field lets the view hierarchy be released while the activity object
    // remains.
    target.tvTradePaymentName = null;
    target.tvTradeRealAmount = null;
    target.tvTradeGatheringType = null;
    target.tvTradeNum = null;
    target.tvTradeNumTitle = null;
    target.tvTradeTime = null;
    target.tvOrderDetailBtn = null;
    target.tvTradeAmountTitle = null;
    target.tvTradeGatheringTitle = null;
  }
}
