/*
 * Finds the refresh layout and the order list under the fragment's root view and stores them in
 * its fields; unbind clears them.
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

public class RefundOrderFragment_ViewBinding implements Unbinder {
  private RefundOrderFragment target;

  @UiThread
  public RefundOrderFragment_ViewBinding(RefundOrderFragment target, View source) {
    this.target = target;

    // Throws when either id is missing from the layout or has another view type.
    target.mSrflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'mSrflRefresh'", SmartRefreshLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'mRvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderFragment target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrflRefresh = null;
    target.mRvOrder = null;
  }
}
