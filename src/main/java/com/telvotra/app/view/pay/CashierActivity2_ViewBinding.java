/*
 * Attaches CashierActivity2's view fields to views looked up by id. It wires eight of them to the
 * activity's single onViewClicked handler: the discount and receivable rows, the two operation
 * buttons, and the tv100Yuan, tv200Yuan, tv300Yuan and tv500Yuan buttons. Each clickable view is
 * also kept in a field here so that unbind can detach its listener after the activity's fields are
 * nulled. The constructor needs the layout already in place, and unbind may run only once per
 * binding.
 */
package com.telvotra.app.view.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.pay.widget.CustomKeyboard;
import com.telvotra.app.view.pay.widget.PaymentView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * 收银页
 */
public class CashierActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CashierActivity2 target;

  /**
   * Held only for unbind. The activity's own fields for these views are nulled first, and these
   * references still let the listeners be removed afterwards.
   */
  private View rlDiscountsView;
  private View rlReceivableView;
  private View tvOperationDiscountsView;
  private View tvOperationCashierView;
  private View tv100YuanView;
  private View tv200YuanView;
  private View tv300YuanView;
  private View tv500YuanView;

  @UiThread
  public CashierActivity2_ViewBinding(CashierActivity2 target) {
    // Looks up views under the window's decor view, which holds the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierActivity2_ViewBinding(CashierActivity2 target, View source) {
    this.target = target;

    // Required lookups fail with an error naming the field when the id is absent or the view has
    // another type.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.ivDiscounts = Utils.findRequiredViewAsType(source, R.id.iv_discounts, "field 'ivDiscounts'", ImageView.class);
    // Clickable views are found as plain Views first. The listener goes on that view, and the
    // typed cast is stored separately on the activity.
    View view = Utils.findRequiredView(source, R.id.rl_discounts, "field 'rlDiscounts' and method 'onViewClicked'");
    target.rlDiscounts = Utils.castView(view, R.id.rl_discounts, "field 'rlDiscounts'", RelativeLayout.class);
    rlDiscountsView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one. Every
    // clickable view here funnels into onViewClicked, which tells them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.elDiscounts = Utils.findRequiredViewAsType(source, R.id.el_discounts, "field 'elDiscounts'", ExpandableLayout.class);
    target.tvReceivableName = Utils.findRequiredViewAsType(source, R.id.tv_receivable_name, "field 'tvReceivableName'", TextView.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    // The local view variable is reused for each clickable view, and its current value is copied
    // to a field before it is reassigned.
    view = Utils.findRequiredView(source, R.id.rl_receivable, "field 'rlReceivable' and method 'onViewClicked'");
    target.rlReceivable = Utils.castView(view, R.id.rl_receivable, "field 'rlReceivable'", RelativeLayout.class);
    rlReceivableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.elReceivable = Utils.findRequiredViewAsType(source, R.id.el_receivable, "field 'elReceivable'", ExpandableLayout.class);
    target.tvGap = Utils.findRequiredViewAsType(source, R.id.tv_gap, "field 'tvGap'", TextView.class);
    target.llGap = Utils.findRequiredViewAsType(source, R.id.ll_gap, "field 'llGap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_operation_discounts, "field 'tvOperationDiscounts' and method 'onViewClicked'");
    target.tvOperationDiscounts = Utils.castView(view, R.id.tv_operation_discounts, "field 'tvOperationDiscounts'", TextView.class);
    tvOperationDiscountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_cashier, "field 'tvOperationCashier' and method 'onViewClicked'");
    target.tvOperationCashier = Utils.castView(view, R.id.tv_operation_cashier, "field 'tvOperationCashier'", TextView.class);
    tvOperationCashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", RelativeLayout.class);
    target.viewPayment = Utils.findRequiredViewAsType(source, R.id.view_payment, "field 'viewPayment'", PaymentView.class);
    target.cashierCustomKeyboard = Utils.findRequiredViewAsType(source, R.id.cashier_custom_keyboard, "field 'cashierCustomKeyboard'", CustomKeyboard.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    // The four amount buttons follow the same pattern and share the handler used by the rows
    // above.
    view = Utils.findRequiredView(source, R.id.tv_100_yuan, "field 'tv100Yuan' and method 'onViewClicked'");
    target.tv100Yuan = Utils.castView(view, R.id.tv_100_yuan, "field 'tv100Yuan'", TextView.class);
    tv100YuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_200_yuan, "field 'tv200Yuan' and method 'onViewClicked'");
    target.tv200Yuan = Utils.castView(view, R.id.tv_200_yuan, "field 'tv200Yuan'", TextView.class);
    tv200YuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_300_yuan, "field 'tv300Yuan' and method 'onViewClicked'");
    target.tv300Yuan = Utils.castView(view, R.id.tv_300_yuan, "field 'tv300Yuan'", TextView.class);
    tv300YuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_500_yuan, "field 'tv500Yuan' and method 'onViewClicked'");
    target.tv500Yuan = Utils.castView(view, R.id.tv_500_yuan, "field 'tv500Yuan'", TextView.class);
    tv500YuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are display-only and get no listener.
    target.llKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'llKeyboard'", LinearLayout.class);
    target.llPrepaidPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_prepaid_phone_number, "field 'llPrepaidPhoneNumber'", LinearLayout.class);
    target.rvReceivable = Utils.findRequiredViewAsType(source, R.id.rv_receivable, "field 'rvReceivable'", RecyclerView.class);
    target.tvPrepaidPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_phone_number, "field 'tvPrepaidPhoneNumber'", TextView.class);
    target.flOperation = Utils.findRequiredViewAsType(source, R.id.fl_operation, "field 'flOperation'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierActivity2 target = this.target;
    // A second unbind throws here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so views of a destroyed
    // layout are not kept alive through them.
    target.tvTotal = null;
    target.rlTotal = null;
    target.tvDiscounts = null;
    target.ivDiscounts = null;
    target.rlDiscounts = null;
    target.rvGroup = null;
    target.elDiscounts = null;
    target.tvReceivableName = null;
    target.tvReceivable = null;
    target.rlReceivable = null;
    target.elReceivable = null;
    target.tvGap = null;
    target.llGap = null;
    target.tvOperationDiscounts = null;
    target.tvOperationCashier = null;
    target.llOperation = null;
    target.rlOperation = null;
    target.viewPayment = null;
    target.cashierCustomKeyboard = null;
    target.flBottom = null;
    target.tv100Yuan = null;
    target.tv200Yuan = null;
    target.tv300Yuan = null;
    target.tv500Yuan = null;
    target.llKeyboard = null;
    target.llPrepaidPhoneNumber = null;
    target.rvReceivable = null;
    target.tvPrepaidPhoneNumber = null;
    target.flOperation = null;

    // Listeners are removed from the held views so they no longer call back into the activity, and
    // these fields are then cleared too.
    rlDiscountsView.setOnClickListener(null);
    rlDiscountsView = null;
    rlReceivableView.setOnClickListener(null);
    rlReceivableView = null;
    tvOperationDiscountsView.setOnClickListener(null);
    tvOperationDiscountsView = null;
    tvOperationCashierView.setOnClickListener(null);
    tvOperationCashierView = null;
    tv100YuanView.setOnClickListener(null);
    tv100YuanView = null;
    tv200YuanView.setOnClickListener(null);
    tv200YuanView = null;
    tv300YuanView.setOnClickListener(null);
    tv300YuanView = null;
    tv500YuanView.setOnClickListener(null);
    tv500YuanView = null;
  }
}
