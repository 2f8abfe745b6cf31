/*
 * Finds the refresh layout and the order list by id in the inflated view and assigns them to
 * WaitingPaymentFragment's package-private fields. unbind sets them back to null.
 */
package com.telvotra.app.view.ordercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class WaitingPaymentFragment_ViewBinding implements Unbinder {
  private WaitingPaymentFragment target;

  @UiThread
  public WaitingPaymentFragment_ViewBinding(WaitingPaymentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType is given the field name for use if the id is absent or has the wrong
    // type.
    target.mSrflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'mSrflRefresh'", SmartRefreshLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'mRvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingPaymentFragment target = this.target;
    // Only the first unbind succeeds. Once the fields are null, the fragment's mSrflRefresh null
    // checks skip their work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrflRefresh = null;
    target.mRvOrder = null;
  }
}
