// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravivan.hdpos.widget.HDCustomKeyboard;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for HDCashCashierActivity: six views are looked up and stored in its
 * fields. None of them gets a click listener, so unbind only has to null the fields.
 */
public class HDCashCashierActivity_ViewBinding implements Unbinder {
  private HDCashCashierActivity target;

  @UiThread
  public HDCashCashierActivity_ViewBinding(HDCashCashierActivity target) {
    // The activity window's decor view is the search root, so setContentView must have run before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDCashCashierActivity_ViewBinding(HDCashCashierActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another class; for example, viewCashier must be an HDCustomKeyboard.
    target.viewCashier = Utils.findRequiredViewAsType(source, R.id.view_cashier, "field 'viewCashier'", HDCustomKeyboard.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmountReceivable = Utils.findRequiredViewAsType(source, R.id.tv_amount_receivable, "field 'tvAmountReceivable'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.tvOddChange = Utils.findRequiredViewAsType(source, R.id.tv_odd_change, "field 'tvOddChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDCashCashierActivity target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.viewCashier = null;
    target.tvTitle = null;
    target.tvAmountReceivable = null;
    target.tvMoney = null;
    target.rlMoney = null;
    target.tvOddChange = null;
  }
}
