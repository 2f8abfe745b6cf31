/*
 * Binds the record activity's views by id and wires its back button, then clears those references
 * on unbind. The constructor stores rv_payWay, rv_record and refreshLayout_record in the
 * activity's fields, and each lookup fails if the view is absent or of another type.
 */
package com.dravivan.hdpos.view.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class HDQuickCashierRecordActivity_ViewBinding implements Unbinder {
  private HDQuickCashierRecordActivity target;

  private View backView;

  @UiThread
  public HDQuickCashierRecordActivity_ViewBinding(HDQuickCashierRecordActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDQuickCashierRecordActivity_ViewBinding(final HDQuickCashierRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_payWay, "field 'rvPayWay'", RecyclerView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.refreshLayoutRecord = Utils.findRequiredViewAsType(source, R.id.refreshLayout_record, "field 'refreshLayoutRecord'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener filters out rapid repeat clicks, so one tap leads to one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDQuickCashierRecordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayWay = null;
    target.rvRecord = null;
    target.refreshLayoutRecord = null;

    // backView is kept only so its listener can be removed here, which drops the listener's
    // reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
