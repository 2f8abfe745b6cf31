/*
 * Binds the four view fields of an HDSearchDeskAdapter.ViewHolder to the views with matching ids
 * under the row's root view, and sets them back to null on unbind. A missing or wrongly typed view
 * makes the constructor throw. A second unbind throws because target is already null.
 */
package com.dravivan.hdpos.view.desk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomBackgroundLinearLayout;

public class HDSearchDeskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Unlike the desk grid holder, it has no ring or merge flag views.
   */
  private HDSearchDeskAdapter.ViewHolder target;

  @UiThread
  public HDSearchDeskAdapter$ViewHolder_ViewBinding(HDSearchDeskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDeskName = Utils.findRequiredViewAsType(source, R.id.tv_desk_name, "field 'tvDeskName'", TextView.class);
    target.tvDeskStatus = Utils.findRequiredViewAsType(source, R.id.tv_desk_status, "field 'tvDeskStatus'", TextView.class);
    target.tvDeskHeadCount = Utils.findRequiredViewAsType(source, R.id.tv_desk_head_count, "field 'tvDeskHeadCount'", TextView.class);
    target.llDeskContent = Utils.findRequiredViewAsType(source, R.id.ll_desk_content, "field 'llDeskContent'", CustomBackgroundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDSearchDeskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeskName = null;
    target.tvDeskStatus = null;
    target.tvDeskHeadCount = null;
    target.llDeskContent = null;
  }
}
