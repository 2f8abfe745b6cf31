/*
 * Looks up each annotated SystemSettingActivity field by id in a source view and assigns it, then
 * sends clicks on the printer and copy-count rows to onViewClicked through debounced listeners.
 * With the one-argument constructor, the activity window's decor view is the source, so the
 * content view must already be set. The two clicked views are kept in fields so that unbind can
 * detach their listeners after it clears all ten view fields.
 */
package com.telvotra.app.view.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CommonSettingView;

/**
 * Binds SystemSettingActivity's view fields and its onViewClicked handler. unbind() reverses
 * both.
 */
public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  private View view2131296489;

  private View view2131296488;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mReceiptPrintCB = Utils.findRequiredViewAsType(source, R.id.cb_receipt_print, "field 'mReceiptPrintCB'", CheckBox.class);
    target.mMessageRemindTV = Utils.findRequiredViewAsType(source, R.id.tv_message_remind, "field 'mMessageRemindTV'", TextView.class);
    target.mWaiterRemindCB = Utils.findRequiredViewAsType(source, R.id.cb_call_waiter_remind, "field 'mWaiterRemindCB'", CheckBox.class);
    target.mOrderSelfRemindCB = Utils.findRequiredViewAsType(source, R.id.cb_order_self_remind, "field 'mOrderSelfRemindCB'", CheckBox.class);
    target.mBillSelfRemindCB = Utils.findRequiredViewAsType(source, R.id.cb_bill_self_remind, "field 'mBillSelfRemindCB'", CheckBox.class);
    target.mTakeAwayRemindCB = Utils.findRequiredViewAsType(source, R.id.cb_takeaway_remind, "field 'mTakeAwayRemindCB'", CheckBox.class);
    target.mShopCodeCollectMoneyRemindCB = Utils.findRequiredViewAsType(source, R.id.cb_shop_code_cellect_money_remind, "field 'mShopCodeCollectMoneyRemindCB'", CheckBox.class);
    target.mKitchenPrintPullFailRemind = Utils.findRequiredViewAsType(source, R.id.cb_kitchen_print_fail_remind, "field 'mKitchenPrintPullFailRemind'", CheckBox.class);
    // A single lookup serves both the field and the click handler, so the view is cast to
    // CommonSettingView and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.cs_printer_selected, "field 'mPrinterDefault' and method 'onViewClicked'");
    target.mPrinterDefault = Utils.castView(view, R.id.cs_printer_selected, "field 'mPrinterDefault'", CommonSettingView.class);
    view2131296489 = view;
    // DebouncingOnClickListener ignores a second click until the first has been dispatched, so one
    // quick double tap cannot open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the copy-count row, which feeds mNumberOfPrintValueTv.
    view = Utils.findRequiredView(source, R.id.cs_link_num_print, "field 'mNumberOfPrintValueTv' and method 'onViewClicked'");
    target.mNumberOfPrintValueTv = Utils.castView(view, R.id.cs_link_num_print, "field 'mNumberOfPrintValueTv'", CommonSettingView.class);
    view2131296488 = view;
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
    SystemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the IllegalStateException above instead of
    // clearing twice.
    this.target = null;

    target.mReceiptPrintCB = null;
    target.mMessageRemindTV = null;
    target.mWaiterRemindCB = null;
    target.mOrderSelfRemindCB = null;
    target.mBillSelfRemindCB = null;
    target.mTakeAwayRemindCB = null;
    target.mShopCodeCollectMoneyRemindCB = null;
    target.mKitchenPrintPullFailRemind = null;
    target.mPrinterDefault = null;
    target.mNumberOfPrintValueTv = null;

    // Detaching the click listeners drops their references to the activity.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
