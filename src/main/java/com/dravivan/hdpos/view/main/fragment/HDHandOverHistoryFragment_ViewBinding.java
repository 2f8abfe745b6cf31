/*
 * Binds the hand-over history fragment's list and refresh layout to their views and sends
 * back-arrow taps to onViewClicked; unbind clears both fields and removes the listener. Unbind is
 * one-shot: it nulls target, so a second call throws.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

/**
 * Binds the history list and its refresh layout, and sends debounced iv_back clicks to
 * onViewClicked.
 */
public class HDHandOverHistoryFragment_ViewBinding implements Unbinder {
  private HDHandOverHistoryFragment target;

  private View backView;

  @UiThread
  public HDHandOverHistoryFragment_ViewBinding(final HDHandOverHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups are required, so a missing id or wrong view type fails at bind time, and the
    // error names the field.
    target.mHandoverHistoyRec = Utils.findRequiredViewAsType(source, R.id.rv_handover_history, "field 'mHandoverHistoyRec'", RecyclerView.class);
    target.srfl_list = Utils.findRequiredViewAsType(source, R.id.srfl_list, "field 'srfl_list'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    HDHandOverHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHandoverHistoyRec = null;
    target.srfl_list = null;

    // The back view has no field on the fragment; backView is kept only so its listener can be
    // removed here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
