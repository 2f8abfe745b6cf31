/*
 * Binds the fragment's list and refresh layout from the inflated view, failing fast if either id
 * is missing, and clears both fields again on unbind.
 */
package com.telvotra.app.view.takeoutorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class WaitManageTakeoutFragment_ViewBinding implements Unbinder {
  private WaitManageTakeoutFragment target;

  @UiThread
  public WaitManageTakeoutFragment_ViewBinding(WaitManageTakeoutFragment target, View source) {
    // Kept only so that unbind can null the fields later.
    this.target = target;

    target.rvOrderCenter = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'rvOrderCenter'", RecyclerView.class);
    target.srflOrderCenter = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'srflOrderCenter'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitManageTakeoutFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderCenter = null;
    target.srflOrderCenter = null;
  }
}
