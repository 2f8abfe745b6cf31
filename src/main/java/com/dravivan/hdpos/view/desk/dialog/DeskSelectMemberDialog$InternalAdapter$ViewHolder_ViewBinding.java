/*
 * Binds the row's member-count TextView onto the ViewHolder when constructed, and unbind later
 * nulls that field. The binding holds the holder until unbind, which may run only once.
 */
package com.dravivan.hdpos.view.desk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class DeskSelectMemberDialog$InternalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeskSelectMemberDialog.InternalAdapter.ViewHolder target;

  @UiThread
  public DeskSelectMemberDialog$InternalAdapter$ViewHolder_ViewBinding(
      DeskSelectMemberDialog.InternalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskSelectMemberDialog.InternalAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberCount = null;
  }
}
