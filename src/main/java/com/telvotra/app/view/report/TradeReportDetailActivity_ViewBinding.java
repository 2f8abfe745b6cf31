/*
 * Binds the RecyclerView and the two time labels of TradeReportDetailActivity and routes print
 * button clicks to its onViewClicked through a debounced listener. unbind clears the fields and
 * detaches that listener. The binding must be created on the UI thread after the layout is set,
 * and unbind succeeds only once.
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

public class TradeReportDetailActivity_ViewBinding implements Unbinder {
  private TradeReportDetailActivity target;

  /**
   * Kept only so unbind can remove the print button's listener, since the activity has no field
   * for that button.
   */
  private View view2131297764;

  @UiThread
  public TradeReportDetailActivity_ViewBinding(TradeReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeReportDetailActivity_ViewBinding(final TradeReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTradeRec = Utils.findRequiredViewAsType(source, R.id.rv_trade, "field 'mTradeRec'", RecyclerView.class);
    target.mStartDateTip = Utils.findRequiredViewAsType(source, R.id.tv_start_time_tip, "field 'mStartDateTip'", TextView.class);
    target.mEndDateTip = Utils.findRequiredViewAsType(source, R.id.tv_end_time_tip, "field 'mEndDateTip'", TextView.class);
    // This is a method binding only, so the view is looked up and required but is neither cast nor
    // stored on the target.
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
    TradeReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTradeRec = null;
    target.mStartDateTip = null;
    target.mEndDateTip = null;

    // The listener is removed after the target fields are nulled, so the button no longer holds
    // the anonymous listener that references the activity.
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
  }
}
