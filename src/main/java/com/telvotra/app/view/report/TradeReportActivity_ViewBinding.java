/*
 * Binds the views of a TradeReportActivity found under a source view into the activity's fields.
 * Each clickable view gets a debounced listener that forwards to the activity, and unbind later
 * undoes both steps. The constructor must run on the UI thread before the activity reads those
 * fields. Each clickable view is also kept here, so that unbind can detach its listener after the
 * activity's references are nulled. unbind can succeed only once, because the cleared target is
 * its own marker.
 */
package com.telvotra.app.view.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CommonSettingView;

/**
 * Wires the three bound views of TradeReportActivity. All three clicks go to the same
 * onViewClicked, which must tell them apart by view id.
 */
public class TradeReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to mean the bindings are already cleared.
   */
  private TradeReportActivity target;

  private View view2131296773;

  private View view2131296740;

  private View view2131297855;

  @UiThread
  public TradeReportActivity_ViewBinding(TradeReportActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required views below are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeReportActivity_ViewBinding(final TradeReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string in its error when the id is absent, and
    // castView then checks that the view is a CommonSettingView.
    view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'startDate' and method 'onViewClicked'");
    target.startDate = Utils.castView(view, R.id.layout_start_time, "field 'startDate'", CommonSettingView.class);
    view2131296773 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'endDate' and method 'onViewClicked'");
    target.endDate = Utils.castView(view, R.id.layout_end_time, "field 'endDate'", CommonSettingView.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here, so no view is kept for it and unbind only nulls the field.
    target.mLayoutFront = Utils.findRequiredViewAsType(source, R.id.layout_front, "field 'mLayoutFront'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.tv_search, "field 'mSearch'", TextView.class);
    view2131297855 = view;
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
    TradeReportActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDate = null;
    target.endDate = null;
    target.mLayoutFront = null;
    target.mSearch = null;

    // Removing the listeners drops the anonymous classes that still reference the activity through
    // the captured target.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131297855.setOnClickListener(null);
    view2131297855 = null;
  }
}
