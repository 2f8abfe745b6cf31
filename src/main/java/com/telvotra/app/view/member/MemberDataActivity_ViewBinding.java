// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MemberDataActivity's nineteen view fields and gives three of them, btnSave, rlInviterInfo
 * and rlRemark, a debounced onViewClicked listener.
 */
public class MemberDataActivity_ViewBinding implements Unbinder {
  private MemberDataActivity target;

  /**
   * These three fields repeat views that are also stored on the activity; they exist so unbind can
   * remove the listeners.
   */
  private View view2131298240;

  private View view2131298238;

  private View view2131298057;

  @UiThread
  public MemberDataActivity_ViewBinding(MemberDataActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDataActivity_ViewBinding(final MemberDataActivity target, View source) {
    this.target = target;

    View view;
    // Fifteen display fields come first; a missing id or wrong type throws IllegalStateException.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvMemberId = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'tvMemberId'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // rlEnjoyDiscount is a RelativeLayout field with no listener.
    target.rlEnjoyDiscount = Utils.findRequiredViewAsType(source, R.id.rl_enjoy_discount, "field 'rlEnjoyDiscount'", RelativeLayout.class);
    target.tvEnjoyDiscount = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_discount, "field 'tvEnjoyDiscount'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.tvRegisterShop = Utils.findRequiredViewAsType(source, R.id.tv_register_shop, "field 'tvRegisterShop'", TextView.class);
    target.tvRegisterType = Utils.findRequiredViewAsType(source, R.id.tv_register_type, "field 'tvRegisterType'", TextView.class);
    target.tvSalesClerk = Utils.findRequiredViewAsType(source, R.id.tv_sales_clerk, "field 'tvSalesClerk'", TextView.class);
    target.tvInviterInfo = Utils.findRequiredViewAsType(source, R.id.tv_inviter_info, "field 'tvInviterInfo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // btnSave is found once, cast to Button for the field, and the same view gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131298240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlLevel is bound as a field only; unlike the two rows after it, it gets no click listener.
    target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    // rlInviterInfo is both a RelativeLayout field and a click source.
    view = Utils.findRequiredView(source, R.id.rl_inviter_info, "field 'rlInviterInfo' and method 'onViewClicked'");
    target.rlInviterInfo = Utils.castView(view, R.id.rl_inviter_info, "field 'rlInviterInfo'", RelativeLayout.class);
    view2131298238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlRemark follows the same field-plus-listener pattern; its view is kept in view2131298057.
    view = Utils.findRequiredView(source, R.id.rl_remark, "field 'rlRemark' and method 'onViewClicked'");
    target.rlRemark = Utils.castView(view, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    view2131298057 = view;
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
    MemberDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, because target is already null.
    this.target = null;

    // All nineteen fields are nulled, listener-bearing ones included.
    target.tvPhone = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvMemberId = null;
    target.tvCardNo = null;
    target.tvLevel = null;
    target.rlEnjoyDiscount = null;
    target.tvEnjoyDiscount = null;
    target.tvRegisterTime = null;
    target.tvRegisterShop = null;
    target.tvRegisterType = null;
    target.tvSalesClerk = null;
    target.tvInviterInfo = null;
    target.tvRemark = null;
    target.btnSave = null;
    target.rlLevel = null;
    target.rlInviterInfo = null;
    target.rlRemark = null;

    // Listeners on the three clickable views are removed, then the stored references are dropped.
    view2131298240.setOnClickListener(null);
    view2131298240 = null;
    view2131298238.setOnClickListener(null);
    view2131298238 = null;
    view2131298057.setOnClickListener(null);
    view2131298057 = null;
  }
}
