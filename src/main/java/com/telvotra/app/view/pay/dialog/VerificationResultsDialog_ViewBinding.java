/*
 * Fills VerificationResultsDialog's annotated view fields from its layout by id and routes taps on
 * btn_close to onViewClicked. Each lookup fails if the view is missing or has the wrong type, so
 * the layout must contain all six ids. unbind clears the fields and the click handler, and it can
 * succeed only once per instance.
 */
package com.telvotra.app.view.pay.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class VerificationResultsDialog_ViewBinding implements Unbinder {
  private VerificationResultsDialog target;

  private View btnCloseView;

  @UiThread
  public VerificationResultsDialog_ViewBinding(VerificationResultsDialog target) {
    // This form searches the window's decor view. VerificationResultsDialog binds with its
    // rootView, so it goes through the two-argument constructor instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationResultsDialog_ViewBinding(final VerificationResultsDialog target, View source) {
    this.target = target;

    View view;
    target.tvVerificationSuccess = Utils.findRequiredViewAsType(source, R.id.tv_verification_success, "field 'tvVerificationSuccess'", TextView.class);
    target.tvVerificationFail = Utils.findRequiredViewAsType(source, R.id.tv_verification_fail, "field 'tvVerificationFail'", TextView.class);
    target.tvTotalParValue = Utils.findRequiredViewAsType(source, R.id.tv_total_par_value, "field 'tvTotalParValue'", TextView.class);
    target.tvDeductionMoney = Utils.findRequiredViewAsType(source, R.id.tv_deduction_money, "field 'tvDeductionMoney'", TextView.class);
    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rvVoucher'", RecyclerView.class);
    // btn_close is looked up once and serves both as the btnClose field, which is checked to be a
    // Button, and as the source of clicks.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // The debouncing handler drops a further click until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationResultsDialog target = this.target;
    // target is nulled before the fields, so a second unbind fails here rather than clearing
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerificationSuccess = null;
    target.tvVerificationFail = null;
    target.tvTotalParValue = null;
    target.tvDeductionMoney = null;
    target.rvVoucher = null;
    target.btnClose = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
