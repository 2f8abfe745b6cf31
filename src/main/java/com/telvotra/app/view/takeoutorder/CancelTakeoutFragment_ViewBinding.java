/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found by id in the
 * inflated layout, and clears them again in unbind.
 */
package com.telvotra.app.view.takeoutorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class CancelTakeoutFragment_ViewBinding implements Unbinder {
    private CancelTakeoutFragment target;

    @UiThread
    public CancelTakeoutFragment_ViewBinding(CancelTakeoutFragment target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type fails here with an exception naming the
        // field.
        target.rvOrderCenter = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'rvOrderCenter'", RecyclerView.class);
        target.srflOrderCenter = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'srflOrderCenter'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelTakeoutFragment target = this.target;
        // The target is cleared first, so a second unbind call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderCenter = null;
        target.srflOrderCenter = null;
    }
}
