/*
 * Binds the views of HDOrderCashierActivity's layout to its fields and routes clicks on five of
 * them to onViewClicked; unbind undoes all of it. The constructor looks up each view id under the
 * given root and casts it, failing if a view is missing or has the wrong type. The quoted strings
 * name the field or method for that failure message. The five clickable views are also kept in
 * this object, so unbind can detach their listeners after clearing the target's fields.
 */
package com.dravivan.hdpos.view.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivan.hdpos.view.cashier.dialog.DiscountWaySelectView;
import com.telvotra.app.miniposlizi.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class HDOrderCashierActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private HDOrderCashierActivity target;

  /**
   * This and the next four fields hold the clickable views only so their listeners can be removed
   * in unbind; the target's own fields are cleared separately.
   */
  private View ivBackView;

  private View rlDiscountsView;

  private View rlReceivableView;

  private View btnCancelCheckOutView;

  private View btnConfirmCheckOutView;

  @UiThread
  public HDOrderCashierActivity_ViewBinding(HDOrderCashierActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDOrderCashierActivity_ViewBinding(final HDOrderCashierActivity target, View source) {
    this.target = target;

    View view;
    // For each click target the view is found first, then cast into the field, remembered here and
    // given a listener. The same steps repeat for the other four targets.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly. It passes
    // accepted clicks to doClick, which forwards the clicked view to the single onViewClicked
    // handler, so that handler tells the five views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields that need no listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlPeopleNumber = Utils.findRequiredViewAsType(source, R.id.rl_people_number, "field 'rlPeopleNumber'", RelativeLayout.class);
    target.rlCateInfo = Utils.findRequiredViewAsType(source, R.id.rl_cate_info, "field 'rlCateInfo'", RelativeLayout.class);
    target.viewDiscountWay = Utils.findRequiredViewAsType(source, R.id.view_discount_way, "field 'viewDiscountWay'", DiscountWaySelectView.class);
    target.rvReceiptWay = Utils.findRequiredViewAsType(source, R.id.rv_receipt_way, "field 'rvReceiptWay'", RecyclerView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvMemberInfo = Utils.findRequiredViewAsType(source, R.id.tv_member_info, "field 'tvMemberInfo'", TextView.class);
    target.tvMemberModify = Utils.findRequiredViewAsType(source, R.id.tv_member_modify, "field 'tvMemberModify'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.ivDiscounts = Utils.findRequiredViewAsType(source, R.id.iv_discounts, "field 'ivDiscounts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_discounts, "field 'rlDiscounts' and method 'onViewClicked'");
    target.rlDiscounts = Utils.castView(view, R.id.rl_discounts, "field 'rlDiscounts'", RelativeLayout.class);
    rlDiscountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    // elDiscounts and elReceivable are ExpandableLayout instances, bound and type-checked like any
    // other field.
    target.elDiscounts = Utils.findRequiredViewAsType(source, R.id.el_discounts, "field 'elDiscounts'", ExpandableLayout.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_receivable, "field 'rlReceivable' and method 'onViewClicked'");
    target.rlReceivable = Utils.castView(view, R.id.rl_receivable, "field 'rlReceivable'", RelativeLayout.class);
    rlReceivableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvReceivable = Utils.findRequiredViewAsType(source, R.id.rv_receivable, "field 'rvReceivable'", RecyclerView.class);
    target.elReceivable = Utils.findRequiredViewAsType(source, R.id.el_receivable, "field 'elReceivable'", ExpandableLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_check_out, "field 'btnCancelCheckOut' and method 'onViewClicked'");
    target.btnCancelCheckOut = Utils.castView(view, R.id.btn_cancel_check_out, "field 'btnCancelCheckOut'", Button.class);
    btnCancelCheckOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_check_out, "field 'btnConfirmCheckOut' and method 'onViewClicked'");
    target.btnConfirmCheckOut = Utils.castView(view, R.id.btn_confirm_check_out, "field 'btnConfirmCheckOut'", Button.class);
    btnConfirmCheckOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOperateBtn = Utils.findRequiredViewAsType(source, R.id.ll_operate_btn, "field 'llOperateBtn'", LinearLayout.class);
    target.rlCashier = Utils.findRequiredViewAsType(source, R.id.rl_cashier, "field 'rlCashier'", RelativeLayout.class);
    target.tvGap = Utils.findRequiredViewAsType(source, R.id.tv_gap, "field 'tvGap'", TextView.class);
    target.llGap = Utils.findRequiredViewAsType(source, R.id.ll_gap, "field 'llGap'", LinearLayout.class);
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
    target.rvOtherCharges = Utils.findRequiredViewAsType(source, R.id.rv_other_charges, "field 'rvOtherCharges'", RecyclerView.class);
    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCate'", RecyclerView.class);
    target.tvCateNum = Utils.findRequiredViewAsType(source, R.id.tv_cate_num, "field 'tvCateNum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.rlCateNum = Utils.findRequiredViewAsType(source, R.id.rl_cate_num, "field 'rlCateNum'", RelativeLayout.class);
    // Any missing or wrongly typed view throws before this point, so a finished constructor means
    // every field cleared in unbind was set.
    target.ivReceivable = Utils.findRequiredViewAsType(source, R.id.iv_receivable, "field 'ivReceivable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDOrderCashierActivity target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as done even if a later step
    // fails.
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any use of one after
    // unbinding gives a NullPointerException.
    target.ivBack = null;
    target.tvTableName = null;
    target.rlTitle = null;
    target.rlPeopleNumber = null;
    target.rlCateInfo = null;
    target.viewDiscountWay = null;
    target.rvReceiptWay = null;
    target.llDiscount = null;
    target.tvMark = null;
    target.tvMemberInfo = null;
    target.tvMemberModify = null;
    target.tvTotal = null;
    target.rlTotal = null;
    target.tvDiscounts = null;
    target.ivDiscounts = null;
    target.rlDiscounts = null;
    target.rvGroup = null;
    target.elDiscounts = null;
    target.tvReceivable = null;
    target.rlReceivable = null;
    target.rvReceivable = null;
    target.elReceivable = null;
    target.btnCancelCheckOut = null;
    target.btnConfirmCheckOut = null;
    target.llOperateBtn = null;
    target.rlCashier = null;
    target.tvGap = null;
    target.llGap = null;
    target.tvPeoples = null;
    target.rvOtherCharges = null;
    target.rvCate = null;
    target.tvCateNum = null;
    target.tvTotalMoney = null;
    target.rlCateNum = null;
    target.ivReceivable = null;

    // Listeners are detached from the kept views so they no longer call into the activity, and
    // then these references are dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlDiscountsView.setOnClickListener(null);
    rlDiscountsView = null;
    rlReceivableView.setOnClickListener(null);
    rlReceivableView = null;
    btnCancelCheckOutView.setOnClickListener(null);
    btnCancelCheckOutView = null;
    btnConfirmCheckOutView.setOnClickListener(null);
    btnConfirmCheckOutView = null;
  }
}
