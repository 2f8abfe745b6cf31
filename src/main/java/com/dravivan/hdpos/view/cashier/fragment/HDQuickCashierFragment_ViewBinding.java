// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.cashier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for HDQuickCashierFragment: four views are stored in its fields, and
 * rlMoney and tvCashierRecord send their clicks to onViewClicked.
 */
public class HDQuickCashierFragment_ViewBinding implements Unbinder {
  private HDQuickCashierFragment target;

  private View view2131298955;

  private View view2131299160;

  @UiThread
  public HDQuickCashierFragment_ViewBinding(final HDQuickCashierFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw IllegalStateException when the id or the expected class does
    // not match.
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    view2131298955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMoney and tvTitle are plain bindings with no listener, so unbind only nulls them.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cashier_record, "field 'tvCashierRecord' and method 'onViewClicked'");
    target.tvCashierRecord = Utils.castView(view, R.id.tv_cashier_record, "field 'tvCashierRecord'", TextView.class);
    view2131299160 = view;
    // Debounced like the rlMoney listener. The debounce state is shared by all such listeners, so
    // a tap here just after one on rlMoney can be ignored.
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
    HDQuickCashierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the views again.
    this.target = null;

    target.rlMoney = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.tvCashierRecord = null;

    // Listeners are removed so the views stop holding the captured fragment.
    view2131298955.setOnClickListener(null);
    view2131298955 = null;
    view2131299160.setOnClickListener(null);
    view2131299160 = null;
  }
}
