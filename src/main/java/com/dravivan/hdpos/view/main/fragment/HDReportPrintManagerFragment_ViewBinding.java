/*
 * Butter Knife view binding for HDReportPrintManagerFragment: the constructor finds four required
 * rows in the inflated layout and gives each a debouncing click listener that forwards to the
 * fragment's onViewClicked. The four row references are kept so that unbind can detach their
 * listeners and drop them along with the fragment reference. Construction must come first, and
 * unbind may be called only once per binding.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

/**
 * Routes four report rows to the one handler onViewClicked, which tells them apart by the View it
 * receives.
 */
public class HDReportPrintManagerFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the clicks; set to null by unbind, which also marks the binding as
     * cleared.
     */
    private HDReportPrintManagerFragment target;

    /**
     * Kept only so unbind can remove the click listener from each row; none is read anywhere else.
     */
    private View tvBusinessReport;
    private View tvFoodNumber;
    private View tvHandover;
    private View tvDayClear;

    @UiThread
    public HDReportPrintManagerFragment_ViewBinding(final HDReportPrintManagerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_business_report, "method 'onViewClicked'");
        tvBusinessReport = view;
        // DebouncingOnClickListener ignores clicks that arrive while a previous click is still
        // being handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_food_number, "method 'onViewClicked'");
        tvFoodNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_handover, "method 'onViewClicked'");
        tvHandover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day_clear, "method 'onViewClicked'");
        tvDayClear = view;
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
        // A second unbind fails here instead of dereferencing rows that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvBusinessReport.setOnClickListener(null);
        tvBusinessReport = null;
        tvFoodNumber.setOnClickListener(null);
        tvFoodNumber = null;
        tvHandover.setOnClickListener(null);
        tvHandover = null;
        tvDayClear.setOnClickListener(null);
        tvDayClear = null;
    }
}
