/*
 * Binds the order detail activity's text views, lists and layouts to its content views and sends
 * clicks from six views to the activity's single onViewClicked(View). The constructor stores each
 * required view in the matching activity field and throws if a view is missing or has the wrong
 * type. The clickable views are also held in private fields here so unbind can detach their
 * listeners. Since all six listeners call the same method with the clicked view, the activity must
 * tell them apart by id. unbind nulls every field and listener and throws if called twice.
 */
package com.dravivan.hdpos.view.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private HDOrderDetailActivity target;

  /**
   * Searches the whole window from its decor view, so the views are found only if the activity's
   * layout is set before this runs.
   */
  @UiThread
  public HDOrderDetailActivity_ViewBinding(HDOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a layout lacking any one of these ids stops binding with an
   * exception instead of leaving a field null.
   */
  @UiThread
  public HDOrderDetailActivity_ViewBinding(HDOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views with no listener use findRequiredViewAsType, which looks up and casts in one call.
    target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tvOrderContent'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // Clickable views are first found as a plain View so the same reference can be cast for the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_order_print, "field 'tvOrderPrint' and method 'onViewClicked'");
    target.tvOrderPrint = Utils.castView(view, R.id.tv_order_print, "field 'tvOrderPrint'", TextView.class);
    // Held so unbind can remove this listener later.
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself; print, cancel, reduce-goods, add-goods, order-action and
        // back clicks all arrive at this one method.
        target.onViewClicked(p0);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvOrderTable = Utils.findRequiredViewAsType(source, R.id.tv_order_table, "field 'tvOrderTable'", TextView.class);
    target.rvTopLayout = Utils.findRequiredViewAsType(source, R.id.rv_top_layout, "field 'rvTopLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce_goods, "field 'tvReduceGoods' and method 'onViewClicked'");
    target.tvReduceGoods = Utils.castView(view, R.id.tv_reduce_goods, "field 'tvReduceGoods'", TextView.class);
    view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods' and method 'onViewClicked'");
    target.tvAddGoods = Utils.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the five views that get both a field and a listener; the lookups after it only fill
    // fields.
    view = Utils.findRequiredView(source, R.id.tv_order_action, "field 'tvOrderAction' and method 'onViewClicked'");
    target.tvOrderAction = Utils.castView(view, R.id.tv_order_action, "field 'tvOrderAction'", TextView.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the binding only fills fields; none of these views gets a listener through this
    // class.
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", TextView.class);
    target.rvFeeInfo = Utils.findRequiredViewAsType(source, R.id.rv_fee_info, "field 'rvFeeInfo'", RecyclerView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderSource = Utils.findRequiredViewAsType(source, R.id.tv_order_source, "field 'tvOrderSource'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The refund views are required like the rest, so the layout must contain them whether or not
    // the activity shows them.
    target.tvRefundInfo = Utils.findRequiredViewAsType(source, R.id.tv_refund_info, "field 'tvRefundInfo'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'tvRefundWay'", TextView.class);
    target.tvRefundOperator = Utils.findRequiredViewAsType(source, R.id.tv_refund_operator, "field 'tvRefundOperator'", TextView.class);
    target.tvRefundAuthorizer = Utils.findRequiredViewAsType(source, R.id.tv_refund_authorizer, "field 'tvRefundAuthorizer'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.rvRefundGoods = Utils.findRequiredViewAsType(source, R.id.rv_refund_goods, "field 'rvRefundGoods'", RecyclerView.class);
    target.rlRefundInfo = Utils.findRequiredViewAsType(source, R.id.rl_refund_info, "field 'rlRefundInfo'", RelativeLayout.class);
    // The field name and the id differ here: the lookup uses ll_right_layout, and the cast needs
    // that view to be a RelativeLayout.
    target.rlRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'rlRightLayout'", RelativeLayout.class);
    target.tvCashierInfo = Utils.findRequiredViewAsType(source, R.id.tv_cashier_info, "field 'tvCashierInfo'", TextView.class);
    target.tvOrderAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_title, "field 'tvOrderAmountTitle'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvDiscountAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount_title, "field 'tvDiscountAmountTitle'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    // rvDiscountInfo, like rvGoods, rvFeeInfo and rvRefundGoods, is bound as a RecyclerView, so
    // those ids must name RecyclerView instances in the layout.
    target.rvDiscountInfo = Utils.findRequiredViewAsType(source, R.id.rv_discount_info, "field 'rvDiscountInfo'", RecyclerView.class);
    target.tvNeedAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_need_amount_title, "field 'tvNeedAmountTitle'", TextView.class);
    target.tvNeedAmount = Utils.findRequiredViewAsType(source, R.id.tv_need_amount, "field 'tvNeedAmount'", TextView.class);
    target.tvActualAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount_title, "field 'tvActualAmountTitle'", TextView.class);
    target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tvActualAmount'", TextView.class);
    target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'tvPaymentMode'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.tvPaymentCashier = Utils.findRequiredViewAsType(source, R.id.tv_payment_cashier, "field 'tvPaymentCashier'", TextView.class);
    // The back view has no activity field; its only reference is view2131296676, which unbind uses
    // to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept even though no field holds this view, since otherwise unbind could not reach it.
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDOrderDetailActivity target = this.target;
    // The check comes before any clearing, so a repeated call fails without changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the check above.
    this.target = null;

    // Every view field is nulled so the activity no longer holds the view tree; activity code must
    // not use these fields after unbinding.
    target.tvOrderContent = null;
    target.tvOrderStatus = null;
    target.tvOrderPrint = null;
    target.rvGoods = null;
    target.tvOrderTable = null;
    target.rvTopLayout = null;
    target.tvCancelOrder = null;
    target.tvReduceGoods = null;
    target.tvAddGoods = null;
    target.tvOrderAction = null;
    target.llBottomLayout = null;
    target.tvPersonCount = null;
    target.rvFeeInfo = null;
    target.tvOrderTime = null;
    target.tvOrderNumber = null;
    target.tvOrderSource = null;
    target.tvServer = null;
    target.tvRemark = null;
    target.tvRefundInfo = null;
    target.tvRefundTime = null;
    target.tvRefundAmount = null;
    target.tvRefundWay = null;
    target.tvRefundOperator = null;
    target.tvRefundAuthorizer = null;
    target.tvRefundReason = null;
    target.rvRefundGoods = null;
    target.rlRefundInfo = null;
    target.rlRightLayout = null;
    target.tvCashierInfo = null;
    target.tvOrderAmountTitle = null;
    target.tvOrderAmount = null;
    target.tvDiscountAmountTitle = null;
    target.tvDiscountAmount = null;
    target.rvDiscountInfo = null;
    target.tvNeedAmountTitle = null;
    target.tvNeedAmount = null;
    target.tvActualAmountTitle = null;
    target.tvActualAmount = null;
    target.tvPaymentMode = null;
    target.tvPaymentTime = null;
    target.tvPaymentCashier = null;

    // Each listener is detached before its reference is dropped; these private references are
    // needed because the activity's fields are already null and the back view never had one.
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
  /**
   * References to the six views that have click listeners, read only by unbind.
   */
  private View view2131297729;
  private View view2131297379;
  private View view2131297813;
  private View view2131297332;
  private View view2131297668;
  private View view2131296676;
}
