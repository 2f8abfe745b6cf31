/*
 * Attaches CashActivity's five view fields to views found by id under a source view, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view. unbind
 * may run only once: a second call finds target already null and throws.
 */
package com.telvotra.app.view.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.pay.widget.CustomKeyboard;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(CashActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout must contain all five views.
    target.mCustomKeyboard = Utils.findRequiredViewAsType(source, R.id.cash_custom_keyboard, "field 'mCustomKeyboard'", CustomKeyboard.class);
    target.mRemainTv = Utils.findRequiredViewAsType(source, R.id.cash_remain_tv, "field 'mRemainTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.cash_price_tv, "field 'mPriceTv'", TextView.class);
    target.mReceivePriceTv = Utils.findRequiredViewAsType(source, R.id.cash_receive_tv, "field 'mReceivePriceTv'", TextView.class);
    target.tvMemberMsg=Utils.findRequiredViewAsType(source,R.id.tv_member_msg,"field 'tvMemberMsg'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mCustomKeyboard = null;
    target.mRemainTv = null;
    target.mPriceTv = null;
    target.mReceivePriceTv = null;
    target.tvMemberMsg=null;
  }
}
