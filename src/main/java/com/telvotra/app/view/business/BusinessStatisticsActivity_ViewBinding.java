/*
 * Finds each view field of BusinessStatisticsActivity by resource id, assigns it into the
 * activity, and sets those fields back to null on unbind. The one-argument constructor searches
 * from the window's decor view and passes that to the two-argument constructor, which does the
 * lookups. Construction must come first, and unbind may run only once: a second call finds target
 * null and throws.
 */
package com.telvotra.app.view.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class BusinessStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards means the bindings are cleared.
   */
  private BusinessStatisticsActivity target;

  @UiThread
  public BusinessStatisticsActivity_ViewBinding(BusinessStatisticsActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set,
    // or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessStatisticsActivity_ViewBinding(BusinessStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // field name is used in that error message.
    target.tvBusinessTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_business_total_amount, "field 'tvBusinessTotalAmount'", TextView.class);
    target.tvGrossProfit = Utils.findRequiredViewAsType(source, R.id.tv_gross_profit, "field 'tvGrossProfit'", TextView.class);
    target.rbPaymentFlow = Utils.findRequiredViewAsType(source, R.id.rb_payment_flow, "field 'rbPaymentFlow'", RadioButton.class);
    target.rbRefundFlow = Utils.findRequiredViewAsType(source, R.id.rb_refund_flow, "field 'rbRefundFlow'", RadioButton.class);
    target.rgFlow = Utils.findRequiredViewAsType(source, R.id.rg_flow, "field 'rgFlow'", RadioGroup.class);
    target.tlPaymentType = Utils.findRequiredViewAsType(source, R.id.tl_payment_type, "field 'tlPaymentType'", TabLayout.class);
    target.tvItemPayWay = Utils.findRequiredViewAsType(source, R.id.tv_item_pay_way, "field 'tvItemPayWay'", TextView.class);
    target.rvTradeRecord = Utils.findRequiredViewAsType(source, R.id.rv_trade_record, "field 'rvTradeRecord'", RecyclerView.class);
    target.srlBusinessStatistics = Utils.findRequiredViewAsType(source, R.id.srl_business_statistics, "field 'srlBusinessStatistics'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    // Nulling every view field releases the activity's hold on its view hierarchy.
    target.tvBusinessTotalAmount = null;
    target.tvGrossProfit = null;
    target.rbPaymentFlow = null;
    target.rbRefundFlow = null;
    target.rgFlow = null;
    target.tlPaymentType = null;
    target.tvItemPayWay = null;
    target.rvTradeRecord = null;
    target.srlBusinessStatistics = null;
  }
}
