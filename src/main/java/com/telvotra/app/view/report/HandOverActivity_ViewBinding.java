/*
 * Fills HandOverActivity's label and list fields from its layout and clears them again in unbind.
 */
package com.telvotra.app.view.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

/**
 * Binds the cashier label, both time labels and the list. Clicks on tv_change_cashier and tv_print
 * both go to onViewClicked, which tells them apart by view id. Each listener is wrapped in
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
public class HandOverActivity_ViewBinding implements Unbinder {
  private HandOverActivity target;

  private View view2131297401;

  private View view2131297764;

  @UiThread
  public HandOverActivity_ViewBinding(HandOverActivity target) {
    // Without a given root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandOverActivity_ViewBinding(final HandOverActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails when the id is missing or the view has another type; the quoted text names the
    // field in that failure.
    target.mStaff = Utils.findRequiredViewAsType(source, R.id.tv_cashier, "field 'mStaff'", TextView.class);
    target.mSartTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mSartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    target.mHandOverRec = Utils.findRequiredViewAsType(source, R.id.rv_hand_over, "field 'mHandOverRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_cashier, "method 'onViewClicked'");
    // Each clickable view is kept in a field so unbind can detach its listener.
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClicked'");
    view2131297764 = view;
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
    HandOverActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to these views after unbind.
    target.mStaff = null;
    target.mSartTime = null;
    target.mEndTime = null;
    target.mHandOverRec = null;

    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
  }
}
