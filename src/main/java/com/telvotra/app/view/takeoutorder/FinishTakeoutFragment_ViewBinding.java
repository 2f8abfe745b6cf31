/*
 * Wires the fragment's two annotated view fields to views found by id under the given layout root,
 * and nulls them again on unbind. The lookup fails at construction if either id is missing or has
 * another type, so the fragment never runs with these fields unset.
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

public class FinishTakeoutFragment_ViewBinding implements Unbinder {
  private FinishTakeoutFragment target;

  @UiThread
  public FinishTakeoutFragment_ViewBinding(FinishTakeoutFragment target, View source) {
    this.target = target;

    target.rvOrderCenter = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'rvOrderCenter'", RecyclerView.class);
    target.srflOrderCenter = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'srflOrderCenter'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishTakeoutFragment target = this.target;
    // Unbinding is allowed only once; target is cleared right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderCenter = null;
    target.srflOrderCenter = null;
  }
}
