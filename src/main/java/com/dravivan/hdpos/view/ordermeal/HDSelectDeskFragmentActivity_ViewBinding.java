/*
 * Binds the activity's two RecyclerView fields to views found by id, failing if either is missing
 * or has the wrong type. unbind nulls both fields and throws IllegalStateException if it is called
 * a second time.
 */
package com.dravivan.hdpos.view.ordermeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDSelectDeskFragmentActivity_ViewBinding implements Unbinder {
  private HDSelectDeskFragmentActivity target;

  @UiThread
  public HDSelectDeskFragmentActivity_ViewBinding(HDSelectDeskFragmentActivity target) {
    // With no root given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDSelectDeskFragmentActivity_ViewBinding(HDSelectDeskFragmentActivity target,
      View source) {
    this.target = target;

    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvDesk = Utils.findRequiredViewAsType(source, R.id.rv_desk, "field 'rvDesk'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDSelectDeskFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so any later unbind call throws instead of running again.
    this.target = null;

    target.rvArea = null;
    target.rvDesk = null;
  }
}
