/*
 * Connects a points-record row holder to its member, time and points text views and its root
 * layout, found by id in the row view, and releases all four on unbind.
 */
package com.telvotra.app.view.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class MemberPointsRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberPointsRecordListAdapter.ViewHolder target;

  @UiThread
  public MemberPointsRecordListAdapter$ViewHolder_ViewBinding(
      MemberPointsRecordListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, so every field
    // is non-null after construction.
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    target.tvExchangePoints = Utils.findRequiredViewAsType(source, R.id.tv_exchange_points, "field 'tvExchangePoints'", TextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_root, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPointsRecordListAdapter.ViewHolder target = this.target;
    // unbind works once; after target is nulled, a repeated call throws instead of clearing a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMember = null;
    target.tvExchangeTime = null;
    target.tvExchangePoints = null;
    target.lyRoot = null;
  }
}
