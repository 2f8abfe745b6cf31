// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MemberCenterActivity's fifteen view fields and attaches a debounced onViewClicked listener
 * to five more views that have no field. Unbind reverses both.
 */
public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * These five fields hold only the clickable views, so unbind can detach their listeners.
   */
  private View view2131298284;

  private View view2131298277;

  private View view2131298278;

  private View view2131298280;

  private View view2131298279;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // Searches the whole window decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    // Display fields; each lookup throws IllegalStateException if its id is absent or the view is
    // of the wrong type.
    target.tvTodayAddMember = Utils.findRequiredViewAsType(source, R.id.tv_today_add_member, "field 'tvTodayAddMember'", TextView.class);
    target.tvTodayRecharge = Utils.findRequiredViewAsType(source, R.id.tv_today_recharge, "field 'tvTodayRecharge'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.imRightArrow = Utils.findRequiredViewAsType(source, R.id.im_right_arrow, "field 'imRightArrow'", ImageView.class);
    // Two RecyclerViews are bound here only as fields; adapters and layout managers are not set by
    // this binding.
    target.rvMemberManageList = Utils.findRequiredViewAsType(source, R.id.rv_member_manage_list, "field 'rvMemberManageList'", RecyclerView.class);
    target.rvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rv_recharge_record, "field 'rvRechargeRecord'", RecyclerView.class);
    // SmartRefreshLayout is a third-party widget, only cast and stored here.
    target.srflMemberManageList = Utils.findRequiredViewAsType(source, R.id.srfl_member_manage_list, "field 'srflMemberManageList'", SmartRefreshLayout.class);
    // Uses findRequiredView without a cast, so any View type is accepted for viewItemMemberList.
    target.viewItemMemberList = Utils.findRequiredView(source, R.id.view_item_member_list, "field 'viewItemMemberList'");
    // rbMember, rbRecharge and rgItem are stored as fields only; no checked-change listener is
    // attached here.
    target.rbMember = Utils.findRequiredViewAsType(source, R.id.rb_member, "field 'rbMember'", RadioButton.class);
    target.rbRecharge = Utils.findRequiredViewAsType(source, R.id.rb_recharge, "field 'rbRecharge'", RadioButton.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.rgItem = Utils.findRequiredViewAsType(source, R.id.rg_item, "field 'rgItem'", RadioGroup.class);
    // rbSelectedDesc is typed as TextView, so any TextView subclass passes the cast.
    target.rbSelectedDesc = Utils.findRequiredViewAsType(source, R.id.rb_selected_desc, "field 'rbSelectedDesc'", TextView.class);
    // The five listener-only views start here. Each passes the clicked view to onViewClicked,
    // which tells them apart by that view.
    view = Utils.findRequiredView(source, R.id.tv_more_data, "method 'onViewClicked'");
    view2131298284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same look-up, store and listen steps for tv_add_member.
    view = Utils.findRequiredView(source, R.id.tv_add_member, "method 'onViewClicked'");
    view2131298277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_member, "method 'onViewClicked'");
    view2131298278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_check_charge's view goes into view2131298280, which is not in the same order as the ids
    // above.
    view = Utils.findRequiredView(source, R.id.tv_check_charge, "method 'onViewClicked'");
    view2131298280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener; its view is kept in view2131298279 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_member_recharge, "method 'onViewClicked'");
    view2131298279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // Fails on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields are nulled, including viewItemMemberList.
    target.tvTodayAddMember = null;
    target.tvTodayRecharge = null;
    target.tvMobile = null;
    target.tvAmount = null;
    target.tvPoints = null;
    target.imRightArrow = null;
    target.rvMemberManageList = null;
    target.rvRechargeRecord = null;
    target.srflMemberManageList = null;
    target.viewItemMemberList = null;
    target.rbMember = null;
    target.rbRecharge = null;
    target.tvNew = null;
    target.rgItem = null;
    target.rbSelectedDesc = null;

    // Each of the five listeners is removed before its reference is dropped.
    view2131298284.setOnClickListener(null);
    view2131298284 = null;
    view2131298277.setOnClickListener(null);
    view2131298277 = null;
    view2131298278.setOnClickListener(null);
    view2131298278 = null;
    view2131298280.setOnClickListener(null);
    view2131298280 = null;
    view2131298279.setOnClickListener(null);
    view2131298279 = null;
  }
}
