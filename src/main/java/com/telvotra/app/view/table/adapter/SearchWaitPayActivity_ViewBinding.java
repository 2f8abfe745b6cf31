/*
 * Assigns SearchWaitPayActivity's rvTable from R.id.rv_table, searching the window's decor view
 * when no source is given, and sets it to null in unbind. A second unbind throws
 * IllegalStateException, because the first one clears the target reference.
 */
package com.telvotra.app.view.table.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class SearchWaitPayActivity_ViewBinding implements Unbinder {
  private SearchWaitPayActivity target;

  @UiThread
  public SearchWaitPayActivity_ViewBinding(SearchWaitPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWaitPayActivity_ViewBinding(SearchWaitPayActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different type, and names rvTable in the message.
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWaitPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTable = null;
  }
}
