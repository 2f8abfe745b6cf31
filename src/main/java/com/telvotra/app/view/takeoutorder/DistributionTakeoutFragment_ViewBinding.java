/*
 * Binds DistributionTakeoutFragment's list and refresh-layout fields to the views with those ids
 * in its layout, and releases them in unbind so the fragment holds no destroyed views.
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

public class DistributionTakeoutFragment_ViewBinding implements Unbinder {
    private DistributionTakeoutFragment target;

    @UiThread
    public DistributionTakeoutFragment_ViewBinding(DistributionTakeoutFragment target, View source) {
        this.target = target;

        // Throws right away if the layout lacks a view with this id or the view has another type.
        target.rvOrderCenter = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'rvOrderCenter'", RecyclerView.class);
        target.srflOrderCenter = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'srflOrderCenter'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionTakeoutFragment target = this.target;
        // Because target is nulled right after this check, unbind works only once and later calls
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderCenter = null;
        target.srflOrderCenter = null;
    }
}
