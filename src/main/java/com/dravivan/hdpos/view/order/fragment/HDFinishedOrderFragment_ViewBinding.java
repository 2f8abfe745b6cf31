/*
 * Assigns the finished-order fragment's list view and refresh layout from its inflated view, and
 * nulls both on unbind. The lookups run when the view is bound, so both fields exist before
 * initView uses them. After unbind, onOrdersListChanged and loadingFinish see a null
 * srflOrderCenter and return early.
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

public class HDFinishedOrderFragment_ViewBinding implements Unbinder {
  private HDFinishedOrderFragment target;

  @UiThread
  public HDFinishedOrderFragment_ViewBinding(HDFinishedOrderFragment target, View source) {
    this.target = target;

    target.rvOrderCenter = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'rvOrderCenter'", RecyclerView.class);
    target.srflOrderCenter = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'srflOrderCenter'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDFinishedOrderFragment target = this.target;
    // Unbinding twice finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderCenter = null;
    target.srflOrderCenter = null;
  }
}
