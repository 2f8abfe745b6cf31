/*
 * Finds the cashier name label and the selection checkbox inside one list item view and stores
 * them in a CashierViewHolder, failing if either id is missing or has the wrong type, while unbind
 * nulls both and throws if called again.
 */
package com.telvotra.app.view.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class CashierAdapter$CashierViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to detect a second call.
   */
  private CashierAdapter.CashierViewHolder target;

  @UiThread
  public CashierAdapter$CashierViewHolder_ViewBinding(CashierAdapter.CashierViewHolder target,
      View source) {
    this.target = target;

    target.cashier = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'cashier'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_select_cashier, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierAdapter.CashierViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashier = null;
    target.mCheckBox = null;
  }
}
