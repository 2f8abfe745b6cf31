/*
 * Assigns the area and desk RecyclerViews and the cancel and confirm buttons of
 * HDDeskSwitchDeskFragment from its root view. Each view must exist with the given type. unbind
 * clears all four fields and may run only once.
 */
package com.dravivan.hdpos.view.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomBackgroundTextView;

public class HDDeskSwitchDeskFragment_ViewBinding implements Unbinder {
  private HDDeskSwitchDeskFragment target;

  @UiThread
  public HDDeskSwitchDeskFragment_ViewBinding(HDDeskSwitchDeskFragment target, View source) {
    this.target = target;

    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvDesk = Utils.findRequiredViewAsType(source, R.id.rv_desk, "field 'rvDesk'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", CustomBackgroundTextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", CustomBackgroundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDDeskSwitchDeskFragment target = this.target;
    // A repeat unbind throws here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the four fields drops the fragment's references to its old views.
    target.rvArea = null;
    target.rvDesk = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
