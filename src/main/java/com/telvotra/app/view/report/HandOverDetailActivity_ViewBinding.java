/*
 * Binds HandOverDetailActivity's RecyclerView and three header TextViews from a root view and
 * routes print-button clicks to onViewClicked. unbind reverses this by clearing the fields and the
 * listener.
 */
package com.telvotra.app.view.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HandOverDetailActivity_ViewBinding implements Unbinder {
  private HandOverDetailActivity target;

  private View tvPrintView;

  @UiThread
  public HandOverDetailActivity_ViewBinding(HandOverDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandOverDetailActivity_ViewBinding(final HandOverDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mHandoverRec = Utils.findRequiredViewAsType(source, R.id.rv_hand_over_detail, "field 'mHandoverRec'", RecyclerView.class);
    target.mCashier = Utils.findRequiredViewAsType(source, R.id.tv_cashier, "field 'mCashier'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    // The print view is kept in a field so that unbind can detach its listener. The debouncing
    // listener guards against rapid double taps that would start two print jobs.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClicked'");
    tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandOverDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHandoverRec = null;
    target.mCashier = null;
    target.mStartTime = null;
    target.mEndTime = null;

    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
  }
}
