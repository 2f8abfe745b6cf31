/*
 * Binds FinishOrderFragment's refresh layout and list fields to views found by id in the given
 * root, and clears them on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type.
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

public class FinishOrderFragment_ViewBinding implements Unbinder {
  private FinishOrderFragment target;

  @UiThread
  public FinishOrderFragment_ViewBinding(FinishOrderFragment target, View source) {
    this.target = target;

    target.mSrflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'mSrflRefresh'", SmartRefreshLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'mRvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind throw IllegalStateException rather than silently doing
    // nothing.
    this.target = null;

    target.mSrflRefresh = null;
    target.mRvOrder = null;
  }
}
