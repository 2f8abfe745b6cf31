/*
 * Binds WaitPayDeskActivity's rvTable to the R.id.rv_table view and clears it on unbind. The
 * one-argument constructor searches the window's decor view. unbind may run only once: it clears
 * target, so a second call throws IllegalStateException.
 */
package com.telvotra.app.view.table;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class WaitPayDeskActivity_ViewBinding implements Unbinder {
  private WaitPayDeskActivity target;

  @UiThread
  public WaitPayDeskActivity_ViewBinding(WaitPayDeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPayDeskActivity_ViewBinding(WaitPayDeskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView, and uses the
    // quoted field name in its message.
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayDeskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTable = null;
  }
}
