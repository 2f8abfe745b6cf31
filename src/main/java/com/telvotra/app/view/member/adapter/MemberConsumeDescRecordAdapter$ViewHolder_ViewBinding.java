/*
 * Connects a consume-record row holder to its two text views, found by id in the row view, and
 * releases them on unbind; the constructor fills the fields and unbind empties them.
 */
package com.telvotra.app.view.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class MemberConsumeDescRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberConsumeDescRecordAdapter.ViewHolder target;

  @UiThread
  public MemberConsumeDescRecordAdapter$ViewHolder_ViewBinding(
      MemberConsumeDescRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view is not a
    // TextView, so a layout change surfaces here rather than later in convert.
    target.tvTradeDate = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tvTradeDate'", TextView.class);
    target.tvTradeAmount = Utils.findRequiredViewAsType(source, R.id.tv_trade_amount, "field 'tvTradeAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberConsumeDescRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTradeDate = null;
    target.tvTradeAmount = null;
  }
}
