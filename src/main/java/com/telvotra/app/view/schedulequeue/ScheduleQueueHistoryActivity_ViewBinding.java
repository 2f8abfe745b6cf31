/*
 * Looks up the history screen's views in its content tree and stores them in the activity's
 * fields, so the activity can use them from initView onward. The four table-size containers also
 * get click listeners that forward to the activity's onViewClicked. It keeps its own references to
 * those four containers so that unbind can remove their listeners after it has cleared the
 * activity's fields.
 */
package com.telvotra.app.view.schedulequeue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class ScheduleQueueHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private ScheduleQueueHistoryActivity target;

    /**
     * Kept so that unbind can detach the click listener after it has nulled the activity's own
     * ll_small field.
     */
    private View llSmallView;
    private View llMiddleView;
    private View llBigView;
    private View llHugView;

    @UiThread
    public ScheduleQueueHistoryActivity_ViewBinding(ScheduleQueueHistoryActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleQueueHistoryActivity_ViewBinding(final ScheduleQueueHistoryActivity target, View source) {
        this.target = target;

        // Each required lookup names the field it fills, and that name is used in the error raised
        // when the view is missing or has the wrong type.
        target.mSrflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_schedule_queue, "field 'mSrflRefresh'", SmartRefreshLayout.class);
        target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_schedule_queue, "field 'mRvOrder'", RecyclerView.class);
        // The same view reference is first stored in the activity's field, then kept locally and
        // given a listener; the three other containers repeat this pattern.
        View view = Utils.findRequiredView(source, R.id.ll_small, "field 'll_small' and method 'onViewClicked'");
        target.ll_small = Utils.castView(view, R.id.ll_small, "field 'll_small'", LinearLayout.class);
        llSmallView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap on a tab does
        // not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_middle, "field 'll_middle' and method 'onViewClicked'");
        target.ll_middle = Utils.castView(view, R.id.ll_middle, "field 'll_middle'", LinearLayout.class);
        llMiddleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_big, "field 'll_big' and method 'onViewClicked'");
        target.ll_big = Utils.castView(view, R.id.ll_big, "field 'll_big'", LinearLayout.class);
        llBigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hug, "field 'll_hug' and method 'onViewClicked'");
        target.ll_hug = Utils.castView(view, R.id.ll_hug, "field 'll_hug'", LinearLayout.class);
        llHugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        // The activity is read into a local and then this.target is cleared, so a second unbind
        // call fails with IllegalStateException.
        ScheduleQueueHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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

        // Removing the listeners drops the inner classes that hold the activity, so the views no
        // longer reference it once unbinding is done.
        llSmallView.setOnClickListener(null);
        llSmallView = null;
        llMiddleView.setOnClickListener(null);
        llMiddleView = null;
        llBigView.setOnClickListener(null);
        llBigView = null;
        llHugView.setOnClickListener(null);
        llHugView = null;
    }
}
