/*
 * Wires the three view fields of TableDetailActivity by id, failing with a message naming the
 * field if a view is missing or of the wrong type. unbind clears those fields and the stored
 * target, so calling it a second time throws.
 */
package com.telvotra.app.view.table;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class TableDetailActivity_ViewBinding implements Unbinder {
  private TableDetailActivity target;

  @UiThread
  public TableDetailActivity_ViewBinding(TableDetailActivity target) {
    // Defaults the lookup root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableDetailActivity_ViewBinding(TableDetailActivity target, View source) {
    this.target = target;

    target.rvTableStatus = Utils.findRequiredViewAsType(source, R.id.rv_table_status, "field 'rvTableStatus'", RecyclerView.class);
    target.tvTotalMember = Utils.findRequiredViewAsType(source, R.id.tv_total_member, "field 'tvTotalMember'", TextView.class);
    target.rvDeskDetail = Utils.findRequiredViewAsType(source, R.id.rv_desk_detail, "field 'rvDeskDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTableStatus = null;
    target.tvTotalMember = null;
    target.rvDeskDetail = null;
  }
}
