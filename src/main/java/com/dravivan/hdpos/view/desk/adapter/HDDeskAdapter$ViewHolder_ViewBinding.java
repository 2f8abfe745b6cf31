/*
 * Binds each of the six view fields of an HDDeskAdapter.ViewHolder to the view with the matching
 * id under the row's root view, and sets them back to null on unbind. The constructor throws if a
 * required view is missing or has another type. Unbind may run only once per binding object.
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

public class HDDeskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private HDDeskAdapter.ViewHolder target;

  @UiThread
  public HDDeskAdapter$ViewHolder_ViewBinding(HDDeskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDeskRing = Utils.findRequiredViewAsType(source, R.id.tv_desk_ring, "field 'tvDeskRing'", TextView.class);
    target.tvDeskName = Utils.findRequiredViewAsType(source, R.id.tv_desk_name, "field 'tvDeskName'", TextView.class);
    target.tvDeskStatus = Utils.findRequiredViewAsType(source, R.id.tv_desk_status, "field 'tvDeskStatus'", TextView.class);
    target.tvDeskHeadCount = Utils.findRequiredViewAsType(source, R.id.tv_desk_head_count, "field 'tvDeskHeadCount'", TextView.class);
    target.llDeskContent = Utils.findRequiredViewAsType(source, R.id.ll_desk_content, "field 'llDeskContent'", CustomBackgroundLinearLayout.class);
    target.tvMergeDeskFlag = Utils.findRequiredViewAsType(source, R.id.tv_merge_desk_flag, "field 'tvMergeDeskFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDDeskAdapter.ViewHolder target = this.target;
    // A second call throws rather than doing nothing, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeskRing = null;
    target.tvDeskName = null;
    target.tvDeskStatus = null;
    target.tvDeskHeadCount = null;
    target.llDeskContent = null;
    target.tvMergeDeskFlag = null;
  }
}
