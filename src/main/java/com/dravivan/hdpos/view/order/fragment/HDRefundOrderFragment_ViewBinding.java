/*
 * Binds the refund page's RecyclerView and SmartRefreshLayout from the inflated layout by id,
 * failing if either is missing, and unbind clears those fields again.
 */
package com.dravivan.hdpos.view.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class HDRefundOrderFragment_ViewBinding implements Unbinder {
  private HDRefundOrderFragment target;

  @UiThread
  public HDRefundOrderFragment_ViewBinding(HDRefundOrderFragment target, View source) {
    this.target = target;

    target.rvOrderCenter = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'rvOrderCenter'", RecyclerView.class);
    target.srflOrderCenter = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'srflOrderCenter'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDRefundOrderFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the page's loadingFinish detect a torn-down view and
    // return early.
    target.rvOrderCenter = null;
    target.srflOrderCenter = null;
  }
}
