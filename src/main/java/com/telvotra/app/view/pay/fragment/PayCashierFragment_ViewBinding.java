/*
 * Points PayCashierFragment's viewPayment at the required R.id.view_payment view under the given
 * root, and unbind clears it again.
 */
package com.telvotra.app.view.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.pay.widget.PaymentView;

public class PayCashierFragment_ViewBinding implements Unbinder {
  private PayCashierFragment target;

  @UiThread
  public PayCashierFragment_ViewBinding(PayCashierFragment target, View source) {
    this.target = target;

    target.viewPayment = Utils.findRequiredViewAsType(source, R.id.view_payment, "field 'viewPayment'", PaymentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCashierFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPayment = null;
  }
}
