/*
 * Connects the queue fragment's annotated fields to views in an inflated layout and sends clicks
 * on six of them to the fragment's onViewClicked. The constructor looks up each view by its
 * resource id, casts it to the field's type and assigns it to the fragment, failing with the
 * quoted field description when a required view is absent. The clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners later. unbind must come after the
 * constructor and only once. It clears the fragment's view fields and the listeners, and a second
 * call throws.
 */
package com.telvotra.app.view.schedulequeue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.framework.view.widget.ToolBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class ScheduleQueueFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ScheduleQueueFragment target;

  /**
   * The six View fields hold the history button, the get-number button and the small, middle, big
   * and huge panels, in that order, so unbind can remove their click listeners.
   */
  private View view2131296376;

  private View view2131296372;

  private View view2131296879;

  private View view2131296827;

  private View view2131296797;

  private View view2131296819;

  /**
   * Must run on the UI thread, since it reads views and attaches listeners to them.
   */
  @UiThread
  public ScheduleQueueFragment_ViewBinding(final ScheduleQueueFragment target, View source) {
    this.target = target;

    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ToolBarView.class);
    // The description names both the field and the click method, so a missing view reports both
    // usages.
    view = Utils.findRequiredView(source, R.id.btn_history_call_num, "field 'btnHistoryCallNum' and method 'onViewClicked'");
    target.btnHistoryCallNum = Utils.castView(view, R.id.btn_history_call_num, "field 'btnHistoryCallNum'", Button.class);
    view2131296376 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which then
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
    target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the list are bound without click handling; the fragment attaches
    // their listeners in initView.
    target.mSrflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_schedule_queue, "field 'mSrflRefresh'", SmartRefreshLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_schedule_queue, "field 'mRvOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_small, "field 'll_small' and method 'onViewClicked'");
    target.ll_small = Utils.castView(view, R.id.ll_small, "field 'll_small'", LinearLayout.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle, "field 'll_middle' and method 'onViewClicked'");
    target.ll_middle = Utils.castView(view, R.id.ll_middle, "field 'll_middle'", LinearLayout.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big, "field 'll_big' and method 'onViewClicked'");
    target.ll_big = Utils.castView(view, R.id.ll_big, "field 'll_big'", LinearLayout.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hug, "field 'll_hug' and method 'onViewClicked'");
    target.ll_hug = Utils.castView(view, R.id.ll_hug, "field 'll_hug'", LinearLayout.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight text views are bound only for setDeskStates to recolour; they get no listeners.
    target.tv_small_desk = Utils.findRequiredViewAsType(source, R.id.tv_small_desk, "field 'tv_small_desk'", TextView.class);
    target.tv_small_peoples = Utils.findRequiredViewAsType(source, R.id.tv_small_peoples, "field 'tv_small_peoples'", TextView.class);
    target.tv_middle_peoples = Utils.findRequiredViewAsType(source, R.id.tv_middle_peoples, "field 'tv_middle_peoples'", TextView.class);
    target.tv_middle_desk = Utils.findRequiredViewAsType(source, R.id.tv_middle_desk, "field 'tv_middle_desk'", TextView.class);
    target.tv_big_desk = Utils.findRequiredViewAsType(source, R.id.tv_big_desk, "field 'tv_big_desk'", TextView.class);
    target.tv_big_peoples = Utils.findRequiredViewAsType(source, R.id.tv_big_peoples, "field 'tv_big_peoples'", TextView.class);
    target.tv_hug_desk = Utils.findRequiredViewAsType(source, R.id.tv_hug_desk, "field 'tv_hug_desk'", TextView.class);
    target.tv_hug_peoples = Utils.findRequiredViewAsType(source, R.id.tv_hug_peoples, "field 'tv_hug_peoples'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleQueueFragment target = this.target;
    // A second unbind fails fast here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.layoutTitle = null;
    target.btnHistoryCallNum = null;
    target.btnGetNum = null;
    target.mSrflRefresh = null;
    target.mRvOrder = null;
    target.ll_small = null;
    target.ll_middle = null;
    target.ll_big = null;
    target.ll_hug = null;
    target.tv_small_desk = null;
    target.tv_small_peoples = null;
    target.tv_middle_peoples = null;
    target.tv_middle_desk = null;
    target.tv_big_desk = null;
    target.tv_big_peoples = null;
    target.tv_hug_desk = null;
    target.tv_hug_peoples = null;

    // Each stored view's listener is removed and the reference dropped, so the views no longer
    // hold on to the fragment.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}
