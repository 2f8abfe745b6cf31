/*
 * Binds MemberPointsRecordActivity's record list and refresh layout to its layout by id, and
 * clears them in unbind; initView and setPointsRecordData use both fields, so binding must happen
 * first.
 */
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class MemberPointsRecordActivity_ViewBinding implements Unbinder {
  private MemberPointsRecordActivity target;

  @UiThread
  public MemberPointsRecordActivity_ViewBinding(MemberPointsRecordActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberPointsRecordActivity_ViewBinding(MemberPointsRecordActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a RecyclerView or
    // SmartRefreshLayout respectively.
    target.rvMemberCreditRecordList = Utils.findRequiredViewAsType(source, R.id.rv_member_credit_record_list, "field 'rvMemberCreditRecordList'", RecyclerView.class);
    target.srflMemberManageList = Utils.findRequiredViewAsType(source, R.id.srfl_member_manage_list, "field 'srflMemberManageList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPointsRecordActivity target = this.target;
    // Only the first unbind succeeds, because target is set to null on that call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMemberCreditRecordList = null;
    target.srflMemberManageList = null;
  }
}
