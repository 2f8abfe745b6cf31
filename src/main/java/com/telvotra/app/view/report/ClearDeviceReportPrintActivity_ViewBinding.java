/*
 * Connects ClearDeviceReportPrintActivity's two time labels and its end-of-business button to
 * views in its layout. The constructor assigns the label fields and routes button clicks to
 * onViewClicked; unbind undoes all of it, once.
 */
package com.telvotra.app.view.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class ClearDeviceReportPrintActivity_ViewBinding implements Unbinder {
  private ClearDeviceReportPrintActivity target;

  private View view2131296363;

  @UiThread
  public ClearDeviceReportPrintActivity_ViewBinding(ClearDeviceReportPrintActivity target) {
    // Without a given root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearDeviceReportPrintActivity_ViewBinding(final ClearDeviceReportPrintActivity target,
          View source) {
    this.target = target;

    View view;
    target.mCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mCurrentTimeTv'", TextView.class);
    target.mLastDailyEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_last_daily_end_time, "field 'mLastDailyEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_daily_end_print, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener.
    view2131296363 = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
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
    ClearDeviceReportPrintActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentTimeTv = null;
    target.mLastDailyEndTimeTv = null;

    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
