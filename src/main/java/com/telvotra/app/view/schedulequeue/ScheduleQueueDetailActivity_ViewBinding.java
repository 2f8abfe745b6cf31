/*
 * Connects the fields and click handling of ScheduleQueueDetailActivity to views found by id under
 * a root view. Each field is looked up as a required view of the right type. The four action
 * views, for reissuing, seating, missing and printing, also get a click listener that forwards to
 * onViewClicked. unbind nulls every field, removes those four listeners and releases the stored
 * views, and it may be called only once.
 */
package com.telvotra.app.view.schedulequeue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class ScheduleQueueDetailActivity_ViewBinding implements Unbinder {
  private ScheduleQueueDetailActivity target;

  /**
   * These four fields hold the clickable views in the order they are bound: reissue, seated,
   * missing, print. unbind needs them to remove the click listeners again.
   */
  private View view2131297799;
  private View view2131297857;
  private View view2131297634;
  private View view2131297778;

  @UiThread
  public ScheduleQueueDetailActivity_ViewBinding(ScheduleQueueDetailActivity target) {
    // With no root given, the search runs under the window's decor view. The activity's content
    // must therefore already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleQueueDetailActivity_ViewBinding(final ScheduleQueueDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    target.tvQueueNum = Utils.findRequiredViewAsType(source, R.id.tv_queue_num, "field 'tvQueueNum'", TextView.class);
    target.tvQueueState = Utils.findRequiredViewAsType(source, R.id.tv_queue_state, "field 'tvQueueState'", TextView.class);
    target.tvQueueNumTime = Utils.findRequiredViewAsType(source, R.id.tv_get_queue_num_time, "field 'tvQueueNumTime'", TextView.class);
    target.tvQueuePeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvQueuePeoples'", TextView.class);
    target.tvQueueWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvQueueWaitTime'", TextView.class);
    target.tvQueuePeoplesNum = Utils.findRequiredViewAsType(source, R.id.tv_peoples_num, "field 'tvQueuePeoplesNum'", TextView.class);
    target.tvGetDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_get_queue_num_detail_time, "field 'tvGetDetailTime'", TextView.class);
    target.tvWaitDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_detail_time, "field 'tvWaitDetailTime'", TextView.class);
    // Clickable views are first found as plain Views, then cast to TextView, stored in a field and
    // given a listener. A single lookup thus serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_re_queue, "field 'tvReQueue' and method 'onViewClicked'");
    target.tvReQueue = Utils.castView(view, R.id.tv_re_queue, "field 'tvReQueue'", TextView.class);
    view2131297799 = view;
    // DebouncingOnClickListener discards a click that arrives while an earlier one is still
    // pending. This keeps a double tap from, for example, sending the seated update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the four listeners forwards to the same onViewClicked, which tells the
        // views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seated, "field 'tvSeated' and method 'onViewClicked'");
    target.tvSeated = Utils.castView(view, R.id.tv_seated, "field 'tvSeated'", TextView.class);
    view2131297857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_missing, "field 'tvMisssing' and method 'onViewClicked'");
    target.tvMisssing = Utils.castView(view, R.id.tv_missing, "field 'tvMisssing'", TextView.class);
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_ticket, "field 'tvPrintTicket' and method 'onViewClicked'");
    target.tvPrintTicket = Utils.castView(view, R.id.tv_print_ticket, "field 'tvPrintTicket'", TextView.class);
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two layout containers take no clicks. They are used only to show or hide button groups.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llButtonLayout = Utils.findRequiredViewAsType(source, R.id.ll_button_layout, "field 'llButtonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleQueueDetailActivity target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind throw,
    // without touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueueNum = null;
    target.tvQueueState = null;
    target.tvQueueNumTime = null;
    target.tvQueuePeoples = null;
    target.tvQueueWaitTime = null;
    target.tvQueuePeoplesNum = null;
    target.tvGetDetailTime = null;
    target.tvWaitDetailTime = null;
    target.tvReQueue = null;
    target.tvSeated = null;
    target.tvMisssing = null;
    target.tvPrintTicket = null;
    target.rlBottom = null;
    target.llButtonLayout = null;

    // Removing the listeners drops their references to the activity. Each stored view is then
    // cleared as well.
    view2131297799.setOnClickListener(null);
    view2131297799 = null;
    view2131297857.setOnClickListener(null);
    view2131297857 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
  }
}
