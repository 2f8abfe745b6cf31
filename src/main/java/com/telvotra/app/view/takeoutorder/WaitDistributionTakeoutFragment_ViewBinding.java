/*
 * Fills the fragment's two annotated view fields with views looked up by ID in the given root, and
 * sets them back to null on unbind. After the first unbind the target is cleared, so a second
 * unbind throws IllegalStateException.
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

public class WaitDistributionTakeoutFragment_ViewBinding implements Unbinder {
    private WaitDistributionTakeoutFragment target;

    @UiThread
    public WaitDistributionTakeoutFragment_ViewBinding(WaitDistributionTakeoutFragment target, View source) {
        this.target = target;

        // Fails when the ID is not found or the view has another type.
        target.rvOrderCenter = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'rvOrderCenter'", RecyclerView.class);
        target.srflOrderCenter = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'srflOrderCenter'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitDistributionTakeoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the bindings as released for any later unbind call.
        this.target = null;

        target.rvOrderCenter = null;
        target.srflOrderCenter = null;
    }
}
