/*
 * Binds the views of a HandoverWorkDialog's layout to that dialog's fields and sends clicks from
 * twelve of those views to its single viewClick method. Butterknife's Utils finds each view by id
 * under a root view, checks its type and assigns it. For each clickable view, the same View
 * reference is also kept in a private field here. unbind later uses those private references to
 * detach the listeners, after it has nulled the dialog's own fields. The binding is meant to be
 * created once and unbound once; a second unbind throws.
 */
package com.telvotra.app.view.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HandoverWorkDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private HandoverWorkDialog target;

  /**
   * The twelve fields below hold the clicked views apart from the dialog's own fields. unbind
   * clears the dialog's fields before it removes any listener, so it needs these copies to reach
   * the views.
   */
  private View btnOpenCashView;
  private View btnChangeMoneyConfirmView;
  private View btnChangeMoneyCancelView;
  private View btnCloseCashView;
  private View btnCashBoxConfirmView;
  private View btnCashBoxCancelView;
  private View tvCheckDataView;
  private View btnCashBalanceCancelView;
  private View btnCashBalanceConfirmView;
  private View btnReasonConfirmView;
  private View btnReasonCancelView;
  private View btnHandoverWorkView;

  /**
   * Uses the dialog window's decor view as the search root, so every id below is looked up in the
   * whole window hierarchy.
   */
  @UiThread
  public HandoverWorkDialog_ViewBinding(HandoverWorkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent under source or the view has the
   * wrong type. Binding then stops at the first mismatch, and the fields and listeners set before
   * it stay in place.
   */
  @UiThread
  public HandoverWorkDialog_ViewBinding(final HandoverWorkDialog target, View source) {
    this.target = target;

    // A scratch variable, reused for each view that needs both a field and a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.openCashName = Utils.findRequiredViewAsType(source, R.id.open_cash_name, "field 'openCashName'", TextView.class);
    target.openCashWorkNo = Utils.findRequiredViewAsType(source, R.id.open_cash_work_no, "field 'openCashWorkNo'", TextView.class);
    // The view is fetched as a plain View first and only then cast. The uncast reference is what
    // gets the listener and is saved for unbind. The description string appears only in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.btn_open_cash, "field 'btnOpenCash' and method 'viewClick'");
    target.btnOpenCash = Utils.castView(view, R.id.btn_open_cash, "field 'btnOpenCash'", Button.class);
    btnOpenCashView = view;
    // Butterknife's debouncing listener drops repeat clicks that arrive too quickly, so a fast
    // double tap calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same viewClick with the clicked view, so viewClick has to
        // tell the twelve sources apart, for example by id.
        target.viewClick(p0);
      }
    });
    target.llOpenCash = Utils.findRequiredViewAsType(source, R.id.ll_open_cash, "field 'llOpenCash'", LinearLayout.class);
    target.etChangeMoney = Utils.findRequiredViewAsType(source, R.id.et_change_money, "field 'etChangeMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_money_confirm, "field 'btnChangeMoneyConfirm' and method 'viewClick'");
    target.btnChangeMoneyConfirm = Utils.castView(view, R.id.btn_change_money_confirm, "field 'btnChangeMoneyConfirm'", Button.class);
    btnChangeMoneyConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_money_cancel, "field 'btnChangeMoneyCancel' and method 'viewClick'");
    target.btnChangeMoneyCancel = Utils.castView(view, R.id.btn_change_money_cancel, "field 'btnChangeMoneyCancel'", Button.class);
    btnChangeMoneyCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.llInputChangeMoney = Utils.findRequiredViewAsType(source, R.id.ll_input_change_money, "field 'llInputChangeMoney'", LinearLayout.class);
    target.tvCashierName = Utils.findRequiredViewAsType(source, R.id.tv_cashier_name, "field 'tvCashierName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_cash, "field 'btnCloseCash' and method 'viewClick'");
    target.btnCloseCash = Utils.castView(view, R.id.btn_close_cash, "field 'btnCloseCash'", Button.class);
    btnCloseCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.llCloseCash = Utils.findRequiredViewAsType(source, R.id.ll_close_cash, "field 'llCloseCash'", LinearLayout.class);
    target.etCashBoxMoney = Utils.findRequiredViewAsType(source, R.id.et_cash_box_money, "field 'etCashBoxMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cash_box_confirm, "field 'btnCashBoxConfirm' and method 'viewClick'");
    target.btnCashBoxConfirm = Utils.castView(view, R.id.btn_cash_box_confirm, "field 'btnCashBoxConfirm'", Button.class);
    btnCashBoxConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_box_cancel, "field 'btnCashBoxCancel' and method 'viewClick'");
    target.btnCashBoxCancel = Utils.castView(view, R.id.btn_cash_box_cancel, "field 'btnCashBoxCancel'", Button.class);
    btnCashBoxCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.llCashBoxMoney = Utils.findRequiredViewAsType(source, R.id.ll_cash_box_money, "field 'llCashBoxMoney'", LinearLayout.class);
    target.tvCashBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_balance, "field 'tvCashBalance'", TextView.class);
    target.tvCashBox = Utils.findRequiredViewAsType(source, R.id.tv_cash_box, "field 'tvCashBox'", TextView.class);
    target.tvCashChange = Utils.findRequiredViewAsType(source, R.id.tv_cash_change, "field 'tvCashChange'", TextView.class);
    target.tvCashActual = Utils.findRequiredViewAsType(source, R.id.tv_cash_actual, "field 'tvCashActual'", TextView.class);
    // A TextView that is clickable: it is bound both as a field and as a click source, like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_check_data, "field 'tvCheckData' and method 'viewClick'");
    target.tvCheckData = Utils.castView(view, R.id.tv_check_data, "field 'tvCheckData'", TextView.class);
    tvCheckDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_balance_cancel, "field 'btnCashBalanceCancel' and method 'viewClick'");
    target.btnCashBalanceCancel = Utils.castView(view, R.id.btn_cash_balance_cancel, "field 'btnCashBalanceCancel'", Button.class);
    btnCashBalanceCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_balance_confirm, "field 'btnCashBalanceConfirm' and method 'viewClick'");
    target.btnCashBalanceConfirm = Utils.castView(view, R.id.btn_cash_balance_confirm, "field 'btnCashBalanceConfirm'", Button.class);
    btnCashBalanceConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.llCashBalance = Utils.findRequiredViewAsType(source, R.id.ll_cash_balance, "field 'llCashBalance'", LinearLayout.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reason_confirm, "field 'btnReasonConfirm' and method 'viewClick'");
    target.btnReasonConfirm = Utils.castView(view, R.id.btn_reason_confirm, "field 'btnReasonConfirm'", Button.class);
    btnReasonConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reason_cancel, "field 'btnReasonCancel' and method 'viewClick'");
    target.btnReasonCancel = Utils.castView(view, R.id.btn_reason_cancel, "field 'btnReasonCancel'", Button.class);
    btnReasonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    // The last click binding. Its layout container is bound just after it, so every field of the
    // dialog is set before the constructor returns.
    view = Utils.findRequiredView(source, R.id.btn_handover_work, "field 'btnHandoverWork' and method 'viewClick'");
    target.btnHandoverWork = Utils.castView(view, R.id.btn_handover_work, "field 'btnHandoverWork'", Button.class);
    btnHandoverWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.llHandoverWork = Utils.findRequiredViewAsType(source, R.id.ll_handover_work, "field 'llHandoverWork'", LinearLayout.class);
  }

  /**
   * Nulls all thirty view fields of the dialog, then removes the listeners from the twelve saved
   * click sources. After this the dialog's fields are null, so any use of them in the dialog
   * fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    HandoverWorkDialog target = this.target;
    // Only one unbind is allowed; a repeat call, or a call after a partial failure that left
    // target null, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later step throws, a retry reports the
    // bindings as cleared rather than running twice.
    this.target = null;

    target.tvTitle = null;
    target.openCashName = null;
    target.openCashWorkNo = null;
    target.btnOpenCash = null;
    target.llOpenCash = null;
    target.etChangeMoney = null;
    target.btnChangeMoneyConfirm = null;
    target.btnChangeMoneyCancel = null;
    target.llInputChangeMoney = null;
    target.tvCashierName = null;
    target.btnCloseCash = null;
    target.llCloseCash = null;
    target.etCashBoxMoney = null;
    target.btnCashBoxConfirm = null;
    target.btnCashBoxCancel = null;
    target.llCashBoxMoney = null;
    target.tvCashBalance = null;
    target.tvCashBox = null;
    target.tvCashChange = null;
    target.tvCashActual = null;
    target.tvCheckData = null;
    target.btnCashBalanceCancel = null;
    target.btnCashBalanceConfirm = null;
    target.llCashBalance = null;
    target.etReason = null;
    target.btnReasonConfirm = null;
    target.btnReasonCancel = null;
    target.llReason = null;
    target.btnHandoverWork = null;
    target.llHandoverWork = null;

    // Setting the listener to null stops clicks from reaching the dialog after unbind. Dropping
    // the saved View references lets this binding object release those views.
    btnOpenCashView.setOnClickListener(null);
    btnOpenCashView = null;
    btnChangeMoneyConfirmView.setOnClickListener(null);
    btnChangeMoneyConfirmView = null;
    btnChangeMoneyCancelView.setOnClickListener(null);
    btnChangeMoneyCancelView = null;
    btnCloseCashView.setOnClickListener(null);
    btnCloseCashView = null;
    btnCashBoxConfirmView.setOnClickListener(null);
    btnCashBoxConfirmView = null;
    btnCashBoxCancelView.setOnClickListener(null);
    btnCashBoxCancelView = null;
    tvCheckDataView.setOnClickListener(null);
    tvCheckDataView = null;
    btnCashBalanceCancelView.setOnClickListener(null);
    btnCashBalanceCancelView = null;
    btnCashBalanceConfirmView.setOnClickListener(null);
    btnCashBalanceConfirmView = null;
    btnReasonConfirmView.setOnClickListener(null);
    btnReasonConfirmView = null;
    btnReasonCancelView.setOnClickListener(null);
    btnReasonCancelView = null;
    btnHandoverWorkView.setOnClickListener(null);
    btnHandoverWorkView = null;
  }
}
