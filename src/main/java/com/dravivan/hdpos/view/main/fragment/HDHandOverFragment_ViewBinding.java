/*
 * Connects the hand-over screen's fields to views in the inflated layout and routes taps on four
 * views to the fragment's one click handler; unbind undoes both. The constructor needs the layout
 * already inflated, because every lookup is required and fails if its id is missing. Unbind can
 * run only once, and afterwards the fragment's bound fields are null.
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

/**
 * Binds HDHandOverFragment's views. Clicks on tv_staff, tv_print, tv_history and iv_back all go to
 * the one handler, onViewClicked, which tells them apart by the clicked view.
 */
public class HDHandOverFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind nulls it, so it is the only thing that tells
   * whether unbind has already run.
   */
  private HDHandOverFragment target;

  /**
   * The clickable views are kept here so unbind can take their listeners off again, even for views
   * the fragment holds no field for.
   */
  private View staffView;

  private View printView;

  private View historyView;

  private View backView;

  @UiThread
  public HDHandOverFragment_ViewBinding(final HDHandOverFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time if the id is absent or the view has the wrong type,
    // and the quoted text names the field in that error.
    target.mHandOverRec = Utils.findRequiredViewAsType(source, R.id.rv_hand_over, "field 'mHandOverRec'", RecyclerView.class);
    target.mCashierDate = Utils.findRequiredViewAsType(source, R.id.tv_cashier_date, "field 'mCashierDate'", TextView.class);
    // tv_staff is looked up once and used both as the mStaff field and as a click source, which is
    // why its description names both.
    view = Utils.findRequiredView(source, R.id.tv_staff, "field 'mStaff' and method 'onViewClicked'");
    target.mStaff = Utils.castView(view, R.id.tv_staff, "field 'mStaff'", TextView.class);
    staffView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so onViewClicked does
    // not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoney'", TextView.class);
    // tv_print has no field on the fragment, so printView is the only reference kept to it, and it
    // exists only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClicked'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    HDHandOverFragment target = this.target;
    // Since target is nulled on the first call, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHandOverRec = null;
    target.mCashierDate = null;
    target.mStaff = null;
    target.mMoney = null;

    // Removing the listeners stops the views from holding anonymous listeners that keep a
    // reference to the fragment after unbinding.
    staffView.setOnClickListener(null);
    staffView = null;
    printView.setOnClickListener(null);
    printView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
