/*
 * Binds HDHandOverDetailFragment to its layout. Four display views are stored in its fields, and
 * the print and back views get debouncing click listeners. Both listeners call onViewClicked,
 * which switches on the view id. unbind clears those fields and listeners and throws if it is
 * called a second time.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDHandOverDetailFragment_ViewBinding implements Unbinder {
  private HDHandOverDetailFragment target;

  /**
   * Kept only so unbind can detach the print view's listener; the next field does the same for the
   * back view.
   */
  private View view2131297764;

  private View view2131296676;

  @UiThread
  public HDHandOverDetailFragment_ViewBinding(final HDHandOverDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mHandoverDetailRec = Utils.findRequiredViewAsType(source, R.id.rv_handover_detail, "field 'mHandoverDetailRec'", RecyclerView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoney'", TextView.class);
    target.mCollectMoneyDate = Utils.findRequiredViewAsType(source, R.id.tv_cashier_date, "field 'mCollectMoneyDate'", TextView.class);
    target.mStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'mStaff'", TextView.class);
    // These two views are found but not cast or stored on the target, because the fragment has no
    // field for them, only the click method.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClicked'");
    view2131297764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296676 = view;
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
    // target is nulled before the cleanup, so a repeated unbind hits the exception instead of
    // clearing twice.
    HDHandOverDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHandoverDetailRec = null;
    target.mMoney = null;
    target.mCollectMoneyDate = null;
    target.mStaff = null;

    view2131297764.setOnClickListener(null);
    view2131297764 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
