// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts the member detail screen's views into the activity's fields on construction and takes them
 * out again in unbind, so one instance covers exactly one bind and one unbind.
 */
public class MemberDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it goes null in unbind, and that null is what makes a second unbind
   * throw.
   */
  private MemberDetailActivity target;

  /**
   * Searches the activity window's decor view, so it only works once the content view has been
   * set; before that every required lookup fails.
   */
  @UiThread
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills each field from its id under source; an id that is absent, or whose view is not of the
   * stated class, throws straight away with the quoted field name in the message, so a layout edit
   * that drops or retypes a view shows up here rather than as a null later.
   */
  @UiThread
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target, View source) {
    this.target = target;

    // The toolbar field is matched to the toolbar_content id, not to an id named after the field,
    // so renaming either side must keep the pair in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'toolbar'", Toolbar.class);
    target.rlMemberData = Utils.findRequiredViewAsType(source, R.id.rl_member_data, "field 'rlMemberData'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLevelLogo = Utils.findRequiredViewAsType(source, R.id.tv_level_logo, "field 'tvLevelLogo'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMonetary = Utils.findRequiredViewAsType(source, R.id.tv_monetary, "field 'tvMonetary'", TextView.class);
    target.tvCumulativeScore = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_score, "field 'tvCumulativeScore'", TextView.class);
    target.tvRechargeCount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_count, "field 'tvRechargeCount'", TextView.class);
    target.tvConsumeCount = Utils.findRequiredViewAsType(source, R.id.tv_consume_count, "field 'tvConsumeCount'", TextView.class);
    target.tvRemainingPoints = Utils.findRequiredViewAsType(source, R.id.tv_remaining_points, "field 'tvRemainingPoints'", TextView.class);
    target.tvUsedIntegral = Utils.findRequiredViewAsType(source, R.id.tv_used_integral, "field 'tvUsedIntegral'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // tlMember holds the tab strip and vpContent the pager; both are only stored here, and nothing
    // in this class ties their selection together.
    target.tlMember = Utils.findRequiredViewAsType(source, R.id.tl_member, "field 'tlMember'", CommonTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then uses the local copy to null each view field
    // so the activity keeps no views past this call.
    this.target = null;

    target.toolbar = null;
    target.rlMemberData = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLevel = null;
    target.tvLevelLogo = null;
    target.tvBirthday = null;
    target.llLevel = null;
    target.tvBalance = null;
    target.tvMonetary = null;
    target.tvCumulativeScore = null;
    target.tvRechargeCount = null;
    target.tvConsumeCount = null;
    target.tvRemainingPoints = null;
    target.tvUsedIntegral = null;
    target.tvDiscount = null;
    target.appBar = null;
    target.collapsingToolbar = null;
    target.tlMember = null;
    target.vpContent = null;
  }
}
