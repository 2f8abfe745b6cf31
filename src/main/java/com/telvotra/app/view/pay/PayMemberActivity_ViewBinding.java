/*
 * Connects PayMemberActivity's bound fields and click methods to views found under a root view,
 * and releases them in unbind. The one-argument constructor uses the window's decor view as that
 * root. Every lookup is required, so a missing id or wrong view type fails during construction.
 * The two clickable views get debounced listeners and are kept in fields so that unbind can detach
 * them, after which a second unbind throws.
 */
package com.telvotra.app.view.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class PayMemberActivity_ViewBinding implements Unbinder {
  private PayMemberActivity target;

  /**
   * Print button view, kept so unbind can remove its listener.
   */
  private View view2131296974;

  /**
   * Go-home view, kept for the same reason.
   */
  private View view2131296971;

  @UiThread
  public PayMemberActivity_ViewBinding(PayMemberActivity target) {
    // Looks views up in the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMemberActivity_ViewBinding(final PayMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.memberPayTypeDescTv = Utils.findRequiredViewAsType(source, R.id.member_pay_type_desc_tv, "field 'memberPayTypeDescTv'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.memberTotalCostTv = Utils.findRequiredViewAsType(source, R.id.member_total_cost_tv, "field 'memberTotalCostTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_success_print, "field 'paySuccessPrint' and method 'print'");
    target.paySuccessPrint = Utils.castView(view, R.id.pay_success_print, "field 'paySuccessPrint'", TextView.class);
    view2131296974 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap starts one print.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.print();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_go_home, "field 'paySuccessGoHome' and method 'go2MainActivity'");
    target.paySuccessGoHome = Utils.castView(view, R.id.pay_success_go_home, "field 'paySuccessGoHome'", TextView.class);
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2MainActivity();
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.rlGrade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMemberActivity target = this.target;
    // target is cleared first, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberPayTypeDescTv = null;
    target.tvAccount = null;
    target.tvGrade = null;
    target.memberTotalCostTv = null;
    target.paySuccessPrint = null;
    target.paySuccessGoHome = null;
    target.llBtn = null;
    target.rlGrade = null;
    target.rvContent = null;
    target.scContent = null;

    // Detaching listeners stops the views from keeping the activity reachable after unbind.
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
  }
}
