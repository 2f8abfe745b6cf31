/*
 * Connects MemberInfoActivity's annotated view fields to the views of its layout, and later
 * releases them. The constructor finds each bound id under a root view and assigns it to the
 * matching field. unbind nulls the same fields, once, so the activity stops holding its views. The
 * activity's click listeners, visibility changes and setViewData all depend on these fields being
 * assigned first.
 */
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private MemberInfoActivity target;

  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view is not of
    // the stated class. A layout change that removes any of these ids therefore breaks the screen
    // as soon as it opens.
    target.tvMemberInfoMobile = Utils.findRequiredViewAsType(source, R.id.tv_member_info_mobile, "field 'tvMemberInfoMobile'", TextView.class);
    target.tvMemberInfoName = Utils.findRequiredViewAsType(source, R.id.tv_member_info_name, "field 'tvMemberInfoName'", TextView.class);
    target.tvMemberInfoGender = Utils.findRequiredViewAsType(source, R.id.tv_member_info_gender, "field 'tvMemberInfoGender'", TextView.class);
    target.tvMemberInfoBth = Utils.findRequiredViewAsType(source, R.id.tv_member_info_bth, "field 'tvMemberInfoBth'", TextView.class);
    target.tvMemberInfoId = Utils.findRequiredViewAsType(source, R.id.tv_member_info_id, "field 'tvMemberInfoId'", TextView.class);
    target.tvMemberInfoLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_info_level, "field 'tvMemberInfoLevel'", TextView.class);
    target.tvMemberInfoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_member_info_discount, "field 'tvMemberInfoDiscount'", TextView.class);
    target.tvMemberInfoRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_member_info_register_time, "field 'tvMemberInfoRegisterTime'", TextView.class);
    target.tvMemberInfoRegisterShop = Utils.findRequiredViewAsType(source, R.id.tv_member_info_register_shop, "field 'tvMemberInfoRegisterShop'", TextView.class);
    target.tvMemberInfoRegisterWay = Utils.findRequiredViewAsType(source, R.id.tv_member_info_register_way, "field 'tvMemberInfoRegisterWay'", TextView.class);
    target.tvMemberInfoWaiter = Utils.findRequiredViewAsType(source, R.id.tv_member_info_waiter, "field 'tvMemberInfoWaiter'", TextView.class);
    target.tvMemberInfoInviter = Utils.findRequiredViewAsType(source, R.id.tv_member_info_inviter, "field 'tvMemberInfoInviter'", TextView.class);
    target.tvMemberInfoRemark = Utils.findRequiredViewAsType(source, R.id.tv_member_info_remark, "field 'tvMemberInfoRemark'", TextView.class);
    target.rlInviteBtn = Utils.findRequiredViewAsType(source, R.id.rl_invite_btn, "field 'rlInviteBtn'", RelativeLayout.class);
    target.rlRemarkBtn = Utils.findRequiredViewAsType(source, R.id.rl_remark_btn, "field 'rlRemarkBtn'", RelativeLayout.class);
    // The level and discount row containers are bound here so that initView can show or hide them
    // according to the discount setting.
    target.rlLevelLayout = Utils.findRequiredViewAsType(source, R.id.rl_level_layout, "field 'rlLevelLayout'", RelativeLayout.class);
    target.rlDiscountLayout = Utils.findRequiredViewAsType(source, R.id.rl_discount_layout, "field 'rlDiscountLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A second call to unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call.
    this.target = null;

    // Nulling each field lets the views be released; after this, any activity code that touches
    // them hits null references.
    target.tvMemberInfoMobile = null;
    target.tvMemberInfoName = null;
    target.tvMemberInfoGender = null;
    target.tvMemberInfoBth = null;
    target.tvMemberInfoId = null;
    target.tvMemberInfoLevel = null;
    target.tvMemberInfoDiscount = null;
    target.tvMemberInfoRegisterTime = null;
    target.tvMemberInfoRegisterShop = null;
    target.tvMemberInfoRegisterWay = null;
    target.tvMemberInfoWaiter = null;
    target.tvMemberInfoInviter = null;
    target.tvMemberInfoRemark = null;
    target.rlInviteBtn = null;
    target.rlRemarkBtn = null;
    target.rlLevelLayout = null;
    target.rlDiscountLayout = null;
  }
}
