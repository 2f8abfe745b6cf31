/*
 * Connects the four TextView fields of TradeViewHolder to the tv_type, tv_name, tv_amount and
 * tv_num views under the given root view, and clears them again on unbind. Each lookup is
 * required, so a layout that lacks one of those ids fails in the constructor rather than at first
 * use.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDTradeDetailAdapter$TradeViewHolder_ViewBinding implements Unbinder {
  private HDTradeDetailAdapter.TradeViewHolder target;

  @UiThread
  public HDTradeDetailAdapter$TradeViewHolder_ViewBinding(HDTradeDetailAdapter.TradeViewHolder target,
      View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDTradeDetailAdapter.TradeViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws IllegalStateException instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.name = null;
    target.amount = null;
    target.num = null;
  }
}
