/*
 * Connects the activity's annotated fields to the views in its layout, attaches the three click
 * handlers, and undoes all of it in unbind. The one-argument constructor searches the window's
 * decor view, so the content view has to be set before binding. Every lookup is required, so a
 * missing id or a wrong view type fails at bind time with a message that names the field.
 */
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class RechargeMemberSuccessActivity_ViewBinding implements Unbinder {
  private RechargeMemberSuccessActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewTvClose;

  private View viewPaySuccessPrint;

  private View viewPaySuccessGoHome;

  @UiThread
  public RechargeMemberSuccessActivity_ViewBinding(RechargeMemberSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeMemberSuccessActivity_ViewBinding(final RechargeMemberSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.paySuccessPayTypeDescTv = Utils.findRequiredViewAsType(source, R.id.pay_success_pay_type_desc_tv, "field 'paySuccessPayTypeDescTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.paySuccessBusinessId = Utils.findRequiredViewAsType(source, R.id.pay_success_business_id, "field 'paySuccessBusinessId'", TextView.class);
    target.llPaySuccessBusiness = Utils.findRequiredViewAsType(source, R.id.ll_pay_success_business, "field 'llPaySuccessBusiness'", LinearLayout.class);
    target.paySuccessOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_success_order_time_tv, "field 'paySuccessOrderTimeTv'", TextView.class);
    // One lookup serves both the field and the click handler. The view is cast to TextView for the
    // field and kept uncast for detaching later.
    view = Utils.findRequiredView(source, R.id.pay_success_print, "field 'paySuccessPrint' and method 'print'");
    target.paySuccessPrint = Utils.castView(view, R.id.pay_success_print, "field 'paySuccessPrint'", TextView.class);
    viewPaySuccessPrint = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs print only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.print();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'finishActivity'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_go_home, "field 'paySuccessGoHome' and method 'go2MainActivity'");
    target.paySuccessGoHome = Utils.castView(view, R.id.pay_success_go_home, "field 'paySuccessGoHome'", TextView.class);
    viewPaySuccessGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2MainActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMemberSuccessActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paySuccessPayTypeDescTv = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvRechargeMoney = null;
    target.tvBalance = null;
    target.paySuccessBusinessId = null;
    target.llPaySuccessBusiness = null;
    target.paySuccessOrderTimeTv = null;
    target.paySuccessPrint = null;
    target.tvClose = null;
    target.paySuccessGoHome = null;

    // Removing the listeners stops these views from holding references to the activity through the
    // handlers.
    viewPaySuccessPrint.setOnClickListener(null);
    viewPaySuccessPrint = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewPaySuccessGoHome.setOnClickListener(null);
    viewPaySuccessGoHome = null;
  }
}
