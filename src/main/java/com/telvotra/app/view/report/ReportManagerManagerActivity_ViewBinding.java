/*
 * Looks up each of the four report rows from the root view, keeps it in a field and gives it a
 * debouncing listener that calls onViewClicked. unbind detaches every listener and drops the
 * references. Calling unbind twice throws.
 */
package com.telvotra.app.view.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

/**
 * Wires the four report rows to onViewClicked. The activity tells them apart by view id.
 */
public class ReportManagerManagerActivity_ViewBinding implements Unbinder {
  private ReportManagerManagerActivity target;

  /**
   * The row views are kept only so that unbind can remove their click listeners.
   */
  private View layoutClearDeviceReportView;

  private View layoutFoodSaleNumView;

  private View layoutHandOverView;

  private View layoutTradeReportView;

  @UiThread
  public ReportManagerManagerActivity_ViewBinding(ReportManagerManagerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportManagerManagerActivity_ViewBinding(final ReportManagerManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so the layout must contain all four rows or
    // binding fails.
    view = Utils.findRequiredView(source, R.id.layout_clear_device_report, "method 'onViewClicked'");
    layoutClearDeviceReportView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap does not open the same report
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_food_sale_num, "method 'onViewClicked'");
    layoutFoodSaleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hand_over, "method 'onViewClicked'");
    layoutHandOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_trade_report, "method 'onViewClicked'");
    layoutTradeReportView = view;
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
    ReportManagerManagerActivity target = this.target;
    // The first call nulls target, so a repeated unbind fails here before it touches the row
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is nulled. Reversing the order would call
    // setOnClickListener on null.
    layoutClearDeviceReportView.setOnClickListener(null);
    layoutClearDeviceReportView = null;
    layoutFoodSaleNumView.setOnClickListener(null);
    layoutFoodSaleNumView = null;
    layoutHandOverView.setOnClickListener(null);
    layoutHandOverView = null;
    layoutTradeReportView.setOnClickListener(null);
    layoutTradeReportView = null;
  }
}
