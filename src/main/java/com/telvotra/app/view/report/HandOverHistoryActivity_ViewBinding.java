/*
 * Binds the history RecyclerView into HandOverHistoryActivity and clears it again on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.telvotra.app.view.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HandOverHistoryActivity_ViewBinding implements Unbinder {
  private HandOverHistoryActivity target;

  @UiThread
  public HandOverHistoryActivity_ViewBinding(HandOverHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandOverHistoryActivity_ViewBinding(HandOverHistoryActivity target, View source) {
    this.target = target;

    // A required lookup: it throws if the layout has no view with this id or if that view is not a
    // RecyclerView.
    target.mHandoverHistoryRec = Utils.findRequiredViewAsType(source, R.id.rv_handover_history, "field 'mHandoverHistoryRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandOverHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHandoverHistoryRec = null;
  }
}
