/*
 * Fills the fragment's list and refresh-layout fields from the inflated view by resource id, and
 * clears them again in unbind. findRequiredViewAsType throws if either view is missing or has the
 * wrong type, so the layout must contain both ids.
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

public class HDWaitingPayOrderFragment_ViewBinding implements Unbinder {
  private HDWaitingPayOrderFragment target;

  @UiThread
  public HDWaitingPayOrderFragment_ViewBinding(HDWaitingPayOrderFragment target, View source) {
    this.target = target;

    target.rvOrderCenter = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'rvOrderCenter'", RecyclerView.class);
    target.srflOrderCenter = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'srflOrderCenter'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDWaitingPayOrderFragment target = this.target;
    // The first unbind clears target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes loadingFinish's null check return early after the view is
    // gone.
    target.rvOrderCenter = null;
    target.srflOrderCenter = null;
  }
}
