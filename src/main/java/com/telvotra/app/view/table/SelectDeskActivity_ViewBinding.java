/*
 * Binds the rv_table RecyclerView from the layout into SelectDeskActivity.rvTable, and clears it
 * again on unbind.
 */
package com.telvotra.app.view.table;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class SelectDeskActivity_ViewBinding implements Unbinder {
  private SelectDeskActivity target;

  @UiThread
  public SelectDeskActivity_ViewBinding(SelectDeskActivity target) {
    // Searches the whole activity window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeskActivity_ViewBinding(SelectDeskActivity target, View source) {
    this.target = target;

    // Throws if rv_table is missing from the layout or is not a RecyclerView.
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeskActivity target = this.target;
    // Unbinding is allowed once; a second call throws, because the target reference is cleared on
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTable = null;
  }
}
